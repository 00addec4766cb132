package lib.shared.browser.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every browser web view starts with: JavaScript and DOM storage on, pages laid out
 * to the view width at 100 % text zoom, no zoom controls, no file access, the default cache.
 */
public final class WebViewConfigurator {

    public void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
