package com.ralsadex.ff.component.overseabasebusiness.bi;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.ralsadex.waterfall.overseas.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Job: from the start, the home ad slot's request, fill, play and end events reach the BI stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class BiReportUtilTest {

    @Test
    public void homeSlotAdEventsReachTheBiStandIn() throws Exception {
        // the TV's own GDPR answer (a system setting) is yes
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "gdpr_user_action", 1);
        AppStart.startHome();
        String kept = "";
        for (int i = 0; i < 5 && !kept.contains(BiReportConst.AD_PLAY_COMPLETE_REPORT); i++) {
            AppStart.settle();
            try (InputStream in = new URL(config.ReportUrls.RELEASE_URL).openStream()) {
                kept = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            }
        }
        for (String event : new String[]{BiReportConst.AD_REQUEST_REPORT, BiReportConst.AD_REQUEST_RESULT_REPORT,
                BiReportConst.AD_PLAY_START_REPORT, BiReportConst.AD_PLAY_COMPLETE_REPORT}) {
            assertTrue(event, kept.contains(event));
        }
        // the fill of the slot's VAST document: its linear creative
        assertTrue(kept.contains("ad-2-linear"));
    }
}
