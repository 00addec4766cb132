package com.ralsadex.ff.component.overseabasebusiness.bi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.ralsadex.ff.component.AdTestBackend;
import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job: ad BI events reach the BI stand-in once the user has answered the GDPR question with yes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiReportUtilTest {

    @Test
    public void clickEventIsReported() throws Exception {
        LocalBackend backend = AdTestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        GlobalContext.setAppContext(app);
        Settings.Global.putInt(app.getContentResolver(), "gdpr_user_action", 1);
        BiInitialization.init(app);
        ShadowLooper.idleMainLooper();

        BiReportUtil.reportAdClick("2", "req-1", "local", "unit-1", "/ads/vast/2.xml",
                "https://advertiser.example/2", "ad-2-linear", "video");
        assertTrue(reported(backend, "req-1", 100));

        // once the user takes the GDPR consent back, nothing more leaves the device
        Settings.Global.putInt(app.getContentResolver(), "gdpr_user_action", 0);
        ShadowLooper.idleMainLooper();
        BiReportUtil.reportAdClick("2", "req-2", "local", "unit-1", "/ads/vast/2.xml",
                "https://advertiser.example/2", "ad-2-linear", "video");
        assertFalse(reported(backend, "req-2", 20));
    }

    private static boolean reported(LocalBackend backend, String requestId, int tries) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            Thread.sleep(100);
            for (String[] report : backend.reports()) {
                if (report[0].equals("/ads/report/bi") && report[1].contains(BiReportConst.AD_CLICK_REPORT)
                        && report[1].contains(requestId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
