/*
 * Configures a WebView subclass the same way whichever constructor builds it, by running
 * initWebSettings once right after the superclass constructor. That setup turns on cookies, sets
 * layout, cache, zoom and file access, and sets JavaScript from the "recommend" config. It picks
 * the user agent from UserAgentManager, removes three named JavaScript interfaces and blocks long
 * presses. The class also logs each generic motion event, and it catches and logs exceptions
 * thrown while setting the over-scroll mode.
 */
package com.ralsadex.browser.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.TrackUtils;

import common.ConfigManager;

import browser.LongClickBlocker;

import browser.UserAgentManager;

public class BaseWebView extends WebView {
    public static final int DEFAULT_FLAG = 0;

    public BaseWebView(@NonNull Context context) {
        super(context);
        // Each constructor calls initWebSettings only after super has returned, because
        // getSettings and the cookie calls need a fully built WebView.
        initWebSettings();
    }

    public BaseWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWebSettings();
    }

    public BaseWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebSettings();
    }

    public final void initWebSettings() {
        setBackgroundColor(-1);
        setDrawingCacheBackgroundColor(0);

        // If getting or setting up CookieManager throws, the error is logged and the rest of the
        // settings still apply.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Third-party cookie acceptance is set per WebView, so this instance is passed in.
            cookieManager.setAcceptThirdPartyCookies(this, true);
        } catch (Exception e) {
            LogUtils.error("setCookieAction:*** " + e);
        }

        // The initial scale is given in percent, so 100 starts the page unscaled.
        setInitialScale(100);
        WebSettings webViewSetting = getSettings();
        webViewSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webViewSetting.setGeolocationEnabled(true);
        webViewSetting.setNeedInitialFocus(false);
        webViewSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webViewSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webViewSetting.setLoadWithOverviewMode(true);
        webViewSetting.setUseWideViewPort(false);
        ConfigManager configManager = ConfigManager.get(TrackUtils.getContext(), "recommend");
        // JavaScript stays enabled unless the config value is exactly "off". Calling equals on the
        // literal also keeps it enabled when the value is null.
        webViewSetting.setJavaScriptEnabled(!"off".equals(configManager.getString("java_script_switch")));
        webViewSetting.setDomStorageEnabled(true);
        webViewSetting.setDisplayZoomControls(false);
        //限制字体大小
        webViewSetting.setBuiltInZoomControls(false);
        // The text zoom is fixed at 100 percent, so the user's system font scale does not enlarge
        // page text.
        webViewSetting.setTextZoom(100);
        webViewSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webViewSetting.setAllowFileAccess(false);
        webViewSetting.setSavePassword(false);

        UserAgentManager userAgentManager = UserAgentManager.Companion.getInstance();
        String userAgentOption = userAgentManager.getUserAgentOption();
        String userAgent;
        // For the "Custom" option the string comes straight from the "user_agent_setting" config,
        // and no map lookup is done.
        if ("Custom".equals(userAgentOption)) {
            userAgent = ConfigManager.get(userAgentManager.context, "user_agent_setting").getString("custom_user_agent");
        } else {
            // Fall back to the default user agent unless the option names a known one
            userAgent = userAgentManager.getUserAgent("BrowseHere");
            // The built-in userAgentOptions map is checked before customUserAgents, so a name
            // found in both uses the built-in string. A name found in neither, such as a deleted
            // custom entry, keeps the default set just above.
            if (TextUtils.isEmpty(userAgentOption)) {
                LogUtils.debug("Input user agent option is empty, so use default user agent.");
            } else if (userAgentManager.userAgentOptions.containsKey(userAgentOption)) {
                userAgent = userAgentManager.getUserAgent(userAgentOption);
            } else if (userAgentManager.customUserAgents.containsKey(userAgentOption)) {
                userAgent = String.valueOf(userAgentManager.customUserAgents.get(userAgentOption));
            } else {
                LogUtils.debug("Input user agent option is not available, so use default user agent.");
            }
        }
        LogUtils.dOversea("Default user agent string: " + userAgent);
        // The chosen string replaces the WebView's own user agent entirely.
        webViewSetting.setUserAgentString(userAgent);

        try {
            // Any Throwable from these removals is printed, and setup carries on with image
            // loading and the long-press settings.
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        webViewSetting.setLoadsImagesAutomatically(true);
        // Disable the long-press menu on web content
        setLongClickable(false);
        setOnLongClickListener(LongClickBlocker.NO_OP);
    }

    @Override
    public final boolean onGenericMotionEvent(final MotionEvent event) {
        LogUtils.log(3, "explorer_oversea", "BaseWebView: onGenericMotionEvent " + event.toString());
        // The event is only logged, and the superclass result is returned unchanged, so event
        // handling is not altered.
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Any Exception from the WebView implementation is logged with its message and not
        // rethrown, so the over-scroll mode may simply stay as it was.
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            LogUtils.error("BaseWebView setOverScrollMode: ******* " + e.getMessage());
        }
    }
}
