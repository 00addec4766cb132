package com.ralsadex.ff.component.media.ima.tcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsadex.ff.component.media.ima.ImaSettings;
import com.ralsadex.ff.component.media.ima.api.AdExtra;
import com.ralsadex.ff.component.media.ima.api.AdProgressUpdate;
import com.ralsadex.ff.component.media.ima.api.AdsComponentListener;
import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.constant.AdsErrorCode;
import com.ralsadex.ff.component.media.ima.flat.AdsMaterialInfo;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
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
 * The app's VAST loader after the start: answers without ads or without VAST give their errors.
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
        AppStart.startHome();
        assertEquals(AdsErrorCode.FAILED_TO_REQUEST_ADS, errorOf("/ads/vast/7.xml"));
        assertEquals(AdsErrorCode.VAST_MALFORMED_RESPONSE, errorOf("/ads/adConfig/third/getALLConfig"));
    }
}
