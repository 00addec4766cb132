package com.ralsadex.waterfall.overseas.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/** Job: the web page shows the privacy page from the server (as the legal links open it) or the URL it is given, and hides its loading view when the page fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class WebActivityTest {

    @Test
    public void privacyPageAndGivenUrlLoadAndErrorHides() {
        MainActivity main = AppStart.startHome().get();
        WebActivity privacy = Robolectric.buildActivity(WebActivity.class,
                new Intent(main, WebActivity.class).putExtra("bgColor", 0xFF000000).putExtra("webType", 1)).setup().visible().get();
        AppStart.settle();
        assertEquals("<h1>Privacy Policy</h1><p>We keep what you allow.</p>",
                Shadows.shadowOf(page(privacy).webView).getLastLoadDataWithBaseURL().data);

        WebActivity.open(main, -1, 0, 0, "https://help.example/faq");
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().visible().get();
        AppStart.settle();
        WebFragment<?> page = page(web);
        assertEquals("https://help.example/faq", Shadows.shadowOf(page.webView).getLastLoadedUrl());

        // the page fails as the WebView reports it: the loading view shows while it starts and hides on the error
        WebViewClient client = Shadows.shadowOf(page.webView).getWebViewClient();
        client.onPageStarted(page.webView, "https://help.example/faq", null);
        assertEquals(View.VISIBLE, page.loadingView.getVisibility());
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://help.example/faq") : Boolean.TRUE);
        client.onReceivedError(page.webView, request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertEquals(View.GONE, page.loadingView.getVisibility());
        assertFalse(page.pageReady);
    }

    private static WebFragment<?> page(WebActivity activity) {
        return (WebFragment<?>) activity.getSupportFragmentManager().findFragmentById(com.ralsadex.waterfall.overseas.R.id.fragment_container);
    }
}
