package com.ralsadex.waterfall.overseas.widget.v3.vastAd;

import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import app.player.holder.VideoPlayerHolder;
import device.AppConfig;
import vast.ads.VastTagProvider;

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
        VastTagAdvertiseBlockView slot = find(main.get().getWindow().getDecorView(), VastTagAdvertiseBlockView.class).get(0);
        // the user leaves home and comes back: the slot asks for its ad again
        main.pause().stop();
        AppStart.settle();
        main.restart().start().resume();
        AppStart.step(() -> slot.mDefaultIcon.getVisibility() == View.GONE);
        String host = ServerApi.getRealHost(false);
        assertEquals(host + "/ads/vast/2.xml", slot.mAdController.currentRequest.adId);
        // the tag request names the device, not how the app was started
        assertEquals(AppConfig.getInstance().deviceId, ((VastTagProvider) slot.mAdController.infoProvider).tagRequest.getDid());
        VideoPlayerHolder player = (VideoPlayerHolder) slot.mAdController.videoPlayer;
        assertEquals(host + "/ads/media/2.mp4", player.mediaInfoList.get(0).url);
        assertSame(player, slot.playerView.getPlayer());
        assertEquals(View.VISIBLE, slot.mAdCorner.getVisibility());
        // the stand-in media doesn't decode: the player ends the ad and the slot shows its poster again
        AppStart.step(() -> slot.mDefaultIcon.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, slot.mAdCorner.getVisibility());
        assertNull(slot.playerView.getPlayer());
    }
}
