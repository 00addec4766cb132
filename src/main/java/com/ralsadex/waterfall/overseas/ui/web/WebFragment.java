/*
 * Wraps a WebView in a maskable fragment that loads a URL, shows a loading animation while pages
 * load and scrolls on D-pad keys. A URL set before the view exists is loaded in initView, and
 * after that setUrl loads it at once. onResume and onVisibleChanged load it again while pageReady
 * is false; the chrome client sets that flag when a title arrives and the error callback clears
 * it. The model listener added in onCreateView is removed in onDestroyView, which also tears the
 * WebView down.
 */
package com.ralsadex.waterfall.overseas.ui.web;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mvp.BasePresenter;
import te.ResultBase;
import com.ralsadex.database.impl.file.ColumnsFileSubscriber;
import com.ralsadex.waterfall.overseas.bean.PrivacyAndTerms;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.o_2;
import com.google.common.collect.r4_2;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.LauncherModel;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.moviesOfActors.MoviesOfActorsCallback;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.base.MaskFragment;

import listener.WebKeyListener;

import java.util.Map;

import util.ConsentHolder;
import id.Logger2;

import data.DataSource2;

/**
 * T is the data source type that createDataSource builds and createPresenter hands to the base as
 * the presenter; the base returns null, so every presenter step below is skipped unless a subclass
 * supplies one.
 */
public class WebFragment<T extends DataSource2> extends MaskFragment implements LauncherModel.Listener {

    public static final int DEFAULT_CODE = 0;
    public String url;
    public WebView webView;
    public LinearLayout noInternetTips;
    public LottieAnimationView loadingView;
    /**
     * When false, the page callbacks never touch loadingView, so it keeps whatever visibility the
     * layout gave it.
     */
    public boolean showLoading = true;

    public int leftMargin = 0;
    public int rightMargin = 0;
    /**
     * -1 leaves the WebView and bg view colours as the layout set them; the default Color.WHITE is
     * that same int, so by default nothing is painted here.
     */
    public int backgroundColor = Color.WHITE;
    public boolean focusable = true;
    /**
     * Multiplied by 500 to give a fling velocity, so the default 3 gives 1500 pixels per second up
     * or down.
     */
    public int scrollStep = 3;
    /**
     * True once the page title arrives and false again after any load error; while it is false,
     * resuming and becoming visible load url again.
     */
    public boolean pageReady = false;
    public boolean pageStarted = false;
    public Handler handler = new Handler();
    public Handler handler3 = handler;
    public boolean showTitle = true;
    public View backgroundView;
    public View statusView;
    public String loadedUrl;

    public T createDataSource() {
        return null;
    }

    public void onDataChanged(Object data) {

    }

    public String getUrl() {
        return url;
    }

    public boolean isPrivacy() {
        return this instanceof PrivacyFragment;
    }

    public void onLoadError() {
    }

    /** Paints the page's background; the pages that need another one override it. */
    public void applyBackground() {
    }

    /** Loads the page when it becomes shown; the pages that load on demand override it. */
    public void loadWhenVisible(boolean visible) {
    }

    public boolean isPrivacyHidden() {
        return false;
    }

    public String buildUrl() {
        return url;
    }

    public void onJsMessage(Object message) {
    }

    public ResultBase createClient() {
        return null;
    }

    public DataSource2 createPresenter3() {
        return null;
    }

    public final void loadUrl(String url) {
        setUrl(url);
    }

    /**
     * The legal pages arrived (null when they could not be loaded): the privacy page is shown from
     * them, or the no-network notice.
     */
    public void termsAndPrivacyResultNotify(PrivacyAndTerms result) {
        // Only the privacyPolicy entry is used; a null result, a null data map or a missing key
        // all give null html and show the no-network view instead.
        String html = result == null || result.getData() == null ? null : result.getData().get("privacyPolicy");
        // Posted rather than run here, so the WebView is touched on the handler's thread; the null
        // check covers a view destroyed before the task runs.
        handler.post(() -> {
            if (webView == null) {
                return;
            }
            if (html == null) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        });
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (LauncherApp.getInstance().launcherModel != null) {
            // Registration is paired with removeListener in onDestroyView, so the model holds this
            // fragment only while its view exists.
            LauncherApp.getInstance().launcherModel.addListener(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (LauncherApp.getInstance().launcherModel != null) {
            LauncherApp.getInstance().launcherModel.removeListener(this);
        }
        noInternetTips = null;
        // Dropped first so that no queued task reaches the WebView while it is being destroyed.
        handler.removeCallbacksAndMessages(null);
        // Clients are detached before stopping and destroying, so page callbacks that touch
        // loadingView and the page flags no longer reach this fragment.
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.stopLoading();
        webView.removeAllViews();
        webView.clearHistory();
        webView.destroy();
        webView = null;

        DataSource2 presenter = (DataSource2) this.presenter;

        if (presenter != null) {
            presenter.callback = null;
        }
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Privacy pages without a URL ask the presenter for it first
        if (isPrivacy() && TextUtils.isEmpty(url)) {
            // The field is empty here and the base getUrl returns that same field, so this request
            // happens only when a subclass overrides getUrl.
            String url = getUrl();
            if (!TextUtils.isEmpty(url)) {
                DataSource2 presenter = (DataSource2) this.presenter;

                if (presenter != null) {
                    presenter.callback = new MoviesOfActorsCallback(this);
                    presenter.load(url);
                }
            }
        } else if (!TextUtils.isEmpty(url) && !pageReady) {
            DataSource2 presenter = (DataSource2) this.presenter;
            // Skips the direct load while the presenter is still requesting, and reloads only
            // pages whose title has not arrived yet.
            if (presenter == null || !presenter.requesting) {
                if (getHeaders() != null) {
                    webView.loadUrl(url, getHeaders());
                } else {
                    webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // For example, being shown again after a start with no title yet (pageStarted true,
        // pageReady false) reloads url.
        if (!TextUtils.isEmpty(url) && visible && (!pageStarted || !pageReady)) {
            if (!TextUtils.isEmpty(url) && webView != null) {
                webView.loadUrl(url);
            }
        }
        loadWhenVisible(visible);
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event, boolean doFocus) {
        // D-pad up/down scrolls the page; back scrolls up until the top is reached
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int distance = scrollStep * 500;
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                webView.flingScroll(0, distance);
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                webView.flingScroll(0, -distance);
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back at the top is left unconsumed so the caller can handle it; anywhere else it
                // scrolls to the top in one step, so a second back returns false.
                if (webView.getScrollY() == 0) {
                    return false;
                } else {
                    webView.pageUp(true);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void initView(View v) {
        webView = v.findViewById(R.id.webView);
        FrameLayout content = v.findViewById(R.id.webView_content);


        // The WebView's focusability is set again from focusable just below, so consent's lasting
        // effect is on the content frame and on the accessibility flags.
        if (ConsentHolder.ConsentState.instance.isGranted()) {
            webView.setFocusable(true);
            content.setFocusable(true);
            webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            content.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        loadingView = v.findViewById(R.id.loading);
        noInternetTips = v.findViewById(R.id.no_internet_tips);
        webView.setFocusable(focusable);
        webView.setFocusableInTouchMode(focusable);
        View bgView = v.findViewById(R.id.bg);
        backgroundView = bgView;
        statusView = noInternetTips;
        // The margins are applied once here as layout parameters, so they have to be set before
        // the view is created.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        webView.setLayoutParams(params);
        if (backgroundColor != -1) {
            webView.setBackgroundColor(backgroundColor);
            bgView.setBackgroundColor(backgroundColor);
        }
        // Runs after the default colours so that an override can replace them.
        applyBackground();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadedUrl = url;
                Log.v("WebFragment", "Page finished to load");
                if (showLoading) {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageStarted = true;
                if (showLoading) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger2.e("WebFragment", "Loading url error : " + error.getDescription() + ", url : " + request.getUrl());
                // This overload fires for failing subresources as well as the main page, so any
                // failed request clears pageReady until a title arrives again.
                pageReady = false;
                if (showLoading) {
                    loadingView.setVisibility(View.GONE);
                }

                onLoadError();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                r4_2.a("On receive title : ", title, "WebFragment");
                pageReady = true;
            }
        });
        o_2.c(new StringBuilder().append("Loading url : "), url, "WebFragment");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        // Loads a URL that was set before the view existed; later URLs go through setUrl.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webView.setOnKeyListener(new WebKeyListener(this));
        if (presenter instanceof ResultBase) {
            ((ResultBase) presenter).listener = new ColumnsFileSubscriber(this);
        }
    }

    public final void setUrl(String url) {
        // The field is always stored, but it is loaded now only if the view exists; otherwise
        // initView loads it.
        this.url = url;
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.web_fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataSource();
    }

}
