package com.ralsadex.waterfall.overseas.widget.v3.vastAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.player.holder.VideoPlayerHolder;

/**
 * Job: the home video ad slot requests its VAST tag, the app's own VAST loader parses the backend's
 * document, the ad's media plays in the slot with its corner tip, and when it ends the slot shows its poster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class VastTagAdvertiseBlockViewTest {

    @Test
    public void homeSlotPlaysItsVastAdThenShowsItsPoster() throws Exception {
        ActivityController<MainActivity> main = AppStart.startHome();
        AppStart.settle();
        VastTagAdvertiseBlockView slot = find(main.get().getWindow().getDecorView());
        // the user leaves home and comes back: the slot asks for its ad again
        main.pause().stop();
        AppStart.settle();
        main.restart().start().resume();
        step(() -> slot.mDefaultIcon.getVisibility() == View.GONE);
        String host = ServerApi.getRealHost(false);
        assertEquals(host + "/ads/vast/2.xml", slot.mAdController.currentRequest.adId);
        VideoPlayerHolder player = (VideoPlayerHolder) slot.mAdController.videoPlayer;
        assertEquals(host + "/ads/media/2.mp4", player.mediaInfoList.get(0).url);
        assertSame(player, slot.playerView.getPlayer());
        assertEquals(View.VISIBLE, slot.mAdCorner.getVisibility());
        // the stand-in media doesn't decode: the player ends the ad and the slot shows its poster again
        step(() -> slot.mDefaultIcon.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, slot.mAdCorner.getVisibility());
        assertNull(slot.playerView.getPlayer());
    }

    /** Runs the main looper one task at a time (the clock in 10 ms steps) until done. */
    private static void step(BooleanSupplier done) throws InterruptedException {
        ShadowPausedLooper looper = org.robolectric.shadow.api.Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 5000 && !done.getAsBoolean(); i++) {
            if (looper.isIdle()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                Thread.sleep(2);
            } else {
                looper.runOneTask();
            }
        }
    }

    private static VastTagAdvertiseBlockView find(View view) {
        if (view instanceof VastTagAdvertiseBlockView) {
            return (VastTagAdvertiseBlockView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VastTagAdvertiseBlockView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
