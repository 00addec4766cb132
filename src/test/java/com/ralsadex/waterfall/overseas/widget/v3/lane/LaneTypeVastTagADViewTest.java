package com.ralsadex.waterfall.overseas.widget.v3.lane;

import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;


import app.player.holder.VideoPlayerHolder;
import localbackend.LocalBackend;

/**
 * Job: the Movies tab's ad lane (ui type 204) requests its VAST tag, plays the ad in its player view, then
 * shows its poster again; when the tag answers "no ad" it shows its poster at once and a click opens the title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class LaneTypeVastTagADViewTest {
    private MainActivity main;
    private LaneTypeVastTagADView lane;

    @Test
    public void noAdShowsThePosterAtOnceThenAnAdPlaysAndThePosterComesBack() throws Exception {
        // the ad server has no home ad: the lane shows its poster at once and a click opens its title
        JsonObject slots = ReflectionHelpers.<JsonObject>getField(LocalBackend.last, "data").getAsJsonObject("adSlots");
        JsonElement homeAd = slots.remove("2");
        ActivityController<MainActivity> home = AppStart.startHome();
        main = home.get();
        AppStart.settle();
        MainFragment f = (MainFragment) main.homeViewManager.fragmentHost;
        f.tabList.getChildAt(0).requestFocus();
        f.tabList.getChildAt(2).requestFocus();
        AppStart.settle();
        // down to the Movies tab's second row, the ad lane
        ((CustomBrowseFragment) f.currentFragment).contentList.setSelectedPosition(1);
        AppStart.step(() -> lane() != null && lane.mAdController != null && !lane.mAdController.isAdPlaying());
        assertEquals(View.GONE, lane.playerView.getVisibility());
        assertTrue(lane.mBlockImage.isShown());
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }
        lane.performClick();
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(detail.toUri(0), detail.toUri(0).contains("m5"));

        // it has one now: the user leaves home and comes back, the lane asks again and plays it
        slots.add("2", homeAd);
        home.pause().stop();
        AppStart.settle();
        home.restart().start().resume();
        AppStart.step(() -> lane.playerView.getPlayer() != null);
        String host = ServerApi.getRealHost(false);
        assertEquals(host + "/ads/vast/2.xml", lane.mAdController.currentRequest.adId);
        assertEquals(host + "/ads/media/2.mp4",
                ((VideoPlayerHolder) lane.playerView.getPlayer()).mediaInfoList.get(0).url);
        assertEquals(View.VISIBLE, lane.playerView.getVisibility());
        // the stand-in media doesn't decode: the ad ends and the lane's poster shows again
        AppStart.step(() -> lane.playerView.getVisibility() == View.GONE);
        assertNull(lane.playerView.getPlayer());
    }

    private LaneTypeVastTagADView lane() {
        return lane != null && lane.isAttachedToWindow() ? lane : (lane = find(main.getWindow().getDecorView(), LaneTypeVastTagADView.class).stream().findFirst().orElse(null));
    }
}
