package lib.shared.browser.web;

import android.webkit.WebViewClient;

/**
 * The web view client the browser pages hand to their web views; it keeps the platform's
 * loading behaviour.
 */
public class BaseWebViewClient extends WebViewClient {
}
