package com.ralsadex.ff.component.media.ima.tcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsadex.ff.component.media.ima.ImaSettings;
import com.ralsadex.ff.component.media.ima.api.AdsComponentListener;
import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.constant.AdsErrorCode;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabasebusiness.bi.BiReportConst;
import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralsadex.waterfall.overseas.AppStart;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's VAST loader after the start: answers without ads or without VAST give their errors, and the
 * failed requests reach the BI stand-in as failed results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class DevelopedVastAdsLoaderTest {

    private static DevelopedVastAdsLoader loader(AdType type, AdsComponentListener listener) {
        return new DevelopedVastAdsLoader(new ImaSettings.Builder().setAdType(type).build(), listener);
    }

    private static VastRequest request(String path, AdType type, String id) {
        return new VastRequest.Builder().setVastUrl(ServerApi.getRealHost(false) + path)
                .setAdType(type).setRequestID(id).build();
    }

    private static AdsErrorCode errorOf(String path) throws InterruptedException {
        DevelopedVastAdsLoader loader = loader(AdType.PRE_ROLL, null);
        AtomicReference<AdsErrorCode> error = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        loader.addAdErrorListener(code -> {
            error.set(code);
            latch.countDown();
        });
        assertTrue(loader.requestAds(request(path, AdType.PRE_ROLL, "pre-1")));
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return error.get();
    }

    @Test
    public void documentWithoutAdsAndBrokenDocumentGiveTheirErrors() throws Exception {
        // the TV's own GDPR answer (a system setting) is yes, so the failed requests reach the BI stand-in
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "gdpr_user_action", 1);
        AppStart.startHome();
        assertEquals(AdsErrorCode.FAILED_TO_REQUEST_ADS, errorOf("/ads/vast/7.xml"));
        assertEquals(AdsErrorCode.VAST_MALFORMED_RESPONSE, errorOf("/ads/adConfig/third/getALLConfig"));
        AppStart.settle();
        try (InputStream in = new URL(config.ReportUrls.RELEASE_URL).openStream()) {
            String kept = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            boolean failed = false;
            for (JsonElement e : JsonParser.parseString(kept).getAsJsonObject().getAsJsonArray("data")) {
                String event = e.getAsString();
                failed |= event.contains(BiReportConst.AD_REQUEST_RESULT_REPORT) && event.contains("\"fail\"")
                        && event.contains("\"pre-1\"");
            }
            assertTrue(failed);
        }
    }
}
