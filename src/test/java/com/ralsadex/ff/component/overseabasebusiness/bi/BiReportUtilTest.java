package com.ralsadex.ff.component.overseabasebusiness.bi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.ralsadex.waterfall.overseas.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Ad BI after the start: an ad click reaches the BI stand-in only while the user's GDPR answer is yes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class BiReportUtilTest {

    @Test
    public void clickIsReportedOnlyWithConsent() throws Exception {
        AppStart.startHome();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "gdpr_user_action", 1);
        ShadowLooper.idleMainLooper();
        BiReportUtil.reportAdClick("2", "req-1", "local", "unit-1", "/ads/vast/2.xml",
                "https://advertiser.example/2", "ad-2-linear", "video");
        assertTrue(reported("req-1", 100));

        Settings.Global.putInt(app.getContentResolver(), "gdpr_user_action", 0);
        ShadowLooper.idleMainLooper();
        BiReportUtil.reportAdClick("2", "req-2", "local", "unit-1", "/ads/vast/2.xml",
                "https://advertiser.example/2", "ad-2-linear", "video");
        assertFalse(reported("req-2", 20));
    }

    /** Whether the BI stand-in (the report path keeps what it gets) has a click of that request. */
    static boolean reported(String requestId, int tries) throws Exception {
        for (int i = 0; i < tries; i++) {
            Thread.sleep(100);
            try (InputStream in = new URL(config.ReportUrls.RELEASE_URL).openStream()) {
                String kept = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
                if (kept.contains(BiReportConst.AD_CLICK_REPORT) && kept.contains(requestId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
