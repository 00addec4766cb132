package com.ralsadex.ff.component.media.ima.tcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralsadex.ff.component.AdTestBackend;
import com.ralsadex.ff.component.ad.overseas.AdMaterialManager;
import com.ralsadex.ff.component.ad.overseas.callback.OnLoadTagCallback;
import com.ralsadex.ff.component.ad.overseas.info.TagResponse;
import com.ralsadex.ff.component.media.ima.ImaSettings;
import com.ralsadex.ff.component.media.ima.api.AdExtra;
import com.ralsadex.ff.component.media.ima.api.AdProgressUpdate;
import com.ralsadex.ff.component.media.ima.api.AdsComponentListener;
import com.ralsadex.ff.component.media.ima.constant.AdsErrorCode;
import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.flat.AdsMaterialInfo;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Job: a home slot asks for its VAST tag, the app's VAST loader parses the answer and hands the ad out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevelopedVastAdsLoaderTest {

    private String host;

    @Before
    public void setUp() {
        host = AdTestBackend.start().url();
        GlobalContext.setAppContext(RuntimeEnvironment.getApplication());
    }

    private static Object[] tag(int adType) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("adType", adType);
        Object[] result = new Object[2];
        CountDownLatch latch = new CountDownLatch(1);
        AdMaterialManager.getInstance(RuntimeEnvironment.getApplication()).loadVastTag(params, new OnLoadTagCallback() {
            @Override
            public void onSuccess(TagResponse response) {
                result[0] = response;
                latch.countDown();
            }

            @Override
            public void onError(int code, String msg) {
                result[1] = code;
                latch.countDown();
            }
        });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void slotWithAdGetsItsParsedAdAndSlotWithoutAdGetsNone() throws Exception {
        TagResponse tag = (TagResponse) tag(2)[0];
        VastRequest request = new VastRequest.Builder().setVastUrl(tag.data.getVastTag())
                .setAdType(AdType.WATERFALL).setRequestID("home-1").build();

        AtomicReference<AdsMaterialInfo> loaded = new AtomicReference<>();
        AtomicInteger total = new AtomicInteger();
        CountDownLatch latch = new CountDownLatch(1);
        DevelopedVastAdsLoader loader = new DevelopedVastAdsLoader(
                new ImaSettings.Builder().setAdType(AdType.WATERFALL).build(), new AdsComponentListener() {
            @Override
            public void onLoadAd(AdsMaterialInfo info, AdExtra extra) {
                loaded.set(info);
                total.set(extra.getTotalAds());
                latch.countDown();
            }

            @Override
            public void onPauseAd(AdsMaterialInfo info) {
            }

            @Override
            public void onPlayAd(AdsMaterialInfo info) {
            }

            @Override
            public void onStopAd(AdsMaterialInfo info) {
            }

            @Override
            public AdProgressUpdate getAdProgress() {
                return AdProgressUpdate.VIDEO_TIME_NOT_READY;
            }

            @Override
            public int getVolume() {
                return 100;
            }
        });
        assertTrue(loader.requestAds(request));
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        assertTrue(loaded.get().mediaUrl.endsWith("/ads/media/2.mp4"));
        assertEquals("ad-2-linear", loaded.get().getCreateId());
        assertEquals(1, total.get());

        // "no ad": the tag comes back empty, so the slot keeps its content
        assertEquals("", ((TagResponse) tag(7)[0]).data.getVastTag());
    }

    private static AdsErrorCode errorOf(String vastUrl) throws InterruptedException {
        VastRequest request = new VastRequest.Builder().setVastUrl(vastUrl).setAdType(AdType.PRE_ROLL).build();
        DevelopedVastAdsLoader loader = new DevelopedVastAdsLoader(
                new ImaSettings.Builder().setAdType(AdType.PRE_ROLL).build(), null);
        AtomicReference<AdsErrorCode> error = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        loader.addAdErrorListener(code -> {
            error.set(code);
            latch.countDown();
        });
        assertTrue(loader.requestAds(request));
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return error.get();
    }

    @Test
    public void documentWithoutAdsAndBrokenDocumentGiveTheirErrors() throws Exception {
        assertEquals(AdsErrorCode.FAILED_TO_REQUEST_ADS, errorOf(host + "/ads/vast/7.xml"));
        assertEquals(AdsErrorCode.VAST_MALFORMED_RESPONSE, errorOf(host + "/ads/adConfig/third/getALLConfig"));
    }
}
