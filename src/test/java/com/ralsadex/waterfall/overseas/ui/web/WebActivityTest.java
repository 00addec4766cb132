package com.ralsadex.waterfall.overseas.ui.web;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Job: the web page shows the privacy page from the server (as the legal links open it) or the URL it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class WebActivityTest {

    @Test
    public void privacyPageAndGivenUrlLoad() {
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
        assertEquals("https://help.example/faq", Shadows.shadowOf(page(web).webView).getLastLoadedUrl());
    }

    private static WebFragment<?> page(WebActivity activity) {
        return (WebFragment<?>) activity.getSupportFragmentManager().findFragmentById(com.ralsadex.waterfall.overseas.R.id.fragment_container);
    }
}
