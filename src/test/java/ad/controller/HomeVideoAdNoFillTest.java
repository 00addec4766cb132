package ad.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ralsadex.videoad.ima.DefaultRequestEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import videoad.VideoAdController;

/**
 * Job: the home video slot requests its VAST ad; with "no fill" the controller goes on with the
 * slot's content at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeVideoAdNoFillTest {

    @Test
    public void noFillFinishesTheAdAndShowsTheContent() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        PlayerController controller = new PlayerController();
        HomeAdMaterialProvider provider = new HomeAdMaterialProvider();
        controller.adRenderer = provider;
        provider.listener = controller;
        final List<String> events = new ArrayList<>();
        controller.listener = new VideoAdController.VideoAdListener() {
            @Override
            public void onAdStartRequest(String position, int adGroupPosition) {
                events.add("request");
            }

            @Override
            public void onAdStartPlaying(VideoAdInfo videoAdInfo, AdMetadata request) {
                events.add("ad");
            }

            @Override
            public void onAdClosed(String adTitleId, String sourceUrl, String adTitle,
                                   String adSystem, String contentType, int streamType) {
                events.add("closed");
            }

            @Override
            public void onAdFinished(int adPosition, int currentAdIndex) {
                events.add("finished");
            }

            @Override
            public void onAdPlayerReady(VideoAdInfo videoAdInfo) {
                events.add("ready");
            }
        };
        DefaultRequestEngine engine = new DefaultRequestEngine(container);
        engine.requestListener = provider;
        provider.requestEngine = engine;
        provider.loading = true;
        AdMetadata request = new AdMetadata(-1, 4, 0);
        request.adId = "http://127.0.0.1/ads/vast/2.xml";

        engine.requestAds(request);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("finished"), events);
        assertFalse(provider.isPlaying());
        assertFalse(request.defaultLoaded);
        engine.destroy();
    }
}
