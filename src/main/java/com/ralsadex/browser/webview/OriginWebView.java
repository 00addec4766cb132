/*
 * A WebView that configures itself on construction and tears itself down when a bound lifecycle
 * reaches ON_DESTROY. setup applies the shared WebViewConfigurator, enables cookies and blocks
 * long-press handling. setLifecycleOwner registers the view as an observer, and the destroy path
 * in onStateChanged runs only after that call.
 */
package com.ralsadex.browser.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import lib.shared.browser.web.BaseWebViewClient;
import lib.shared.browser.web.WebViewConfigurator;
import com.ralsadex.ff.component.utils.common.LogUtils;

public final class OriginWebView extends WebView implements LifecycleEventObserver {

    public static final Companion companion = new Companion();

    public final void setup() {
        // Color 0 is fully transparent, and the initial scale is given in percent.
        this.setBackgroundColor(0);
        this.setInitialScale(100);
        (new WebViewConfigurator())
            .configure((WebView) this);

        // Cookie errors are logged, so setup still finishes and the long-press blocking below
        // still applies.
        try {
            final CookieManager cookiesManager = CookieManager.getInstance();
            CookieManager.getInstance().flush();
            cookiesManager.setAcceptCookie(true);
        } catch (final Exception e) {
            LogUtils.error("setCookieAction:*** " + e);
        }

        this.setLongClickable(false);
        // Returning true consumes every long press, so WebView's default long-press handling never
        // starts.
        this.setOnLongClickListener(view -> true);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Teardown order matters. The view leaves its parent and drops its clients before loading
        // a blank page and clearing history. destroy comes last because the WebView must not be
        // used afterwards. Any exception is logged and skips the remaining steps, though the
        // observer is already removed.
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver((LifecycleEventObserver) this);
            final ViewGroup parent;
            try {
                parent = (ViewGroup) this.getParent();
                if (parent != null) {
                    parent.removeView((View) this);
                }

                this.removeAllViews();
                this.stopLoading();
                // Passing null installs a plain WebViewClient.
                this.setCustomWebViewClient((BaseWebViewClient) null);
                this.setWebChromeClient((WebChromeClient) null);
                this.loadUrl("about:blank");
                this.clearHistory();
                this.destroy();
                LogUtils.debug("OriginWebView has been destroyed!");
            } catch (final Exception e) {
                LogUtils.error("OriginWebView was wrong:** " + e);
            }
        }

    }

    public OriginWebView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setup();
    }

    public OriginWebView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.setup();
    }

    /**
     * Exceptions from the platform call are logged instead of being thrown to the caller.
     */
    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (final Exception e) {
            LogUtils.error("OriginWebView setOverScrollMode: ******* " + e.getMessage());
        }

    }

    public final void setLifecycleOwner( LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) this);
    }


    public final void setCustomWebViewClient(@Nullable  BaseWebViewClient client) {
         WebViewClient webViewClient = client == null ? new WebViewClient() : client;
        super.setWebViewClient(webViewClient);
    }


    public static final  class Companion {
        public Companion() {
        }
    }
}
