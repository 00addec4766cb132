package com.ralsadex.waterfall.overseas.widget.v3.vastAd;

import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.player.holder.VideoPlayerHolder;

/**
 * Job: a home live ad block asks the ad server for the live tag of its live ad stream, the ad plays in the
 * block with its corner tip, and when it ends the block shows its poster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class LiveAdvertiseBlockViewTest {

    @Test
    public void liveAdBlockPlaysItsAdThenShowsItsPoster() throws Exception {
        MainActivity main = AppStart.startHome().get();
        ((MainFragment) main.homeViewManager.fragmentHost).tabList.setSelectedPosition(3);
        View root = main.getWindow().getDecorView();
        AppStart.step(() -> !blocks(root).isEmpty());
        LiveAdvertiseBlockView block = blocks(root).get(0);
        // the block loads its ad when the user moves the focus onto it
        block.requestFocus();
        AppStart.step(() -> block.mAdController != null && block.mAdController.isAdPlaying());
        String host = ServerApi.getRealHost(false);
        assertEquals(host + "/ads/vast/-10000.xml", block.mAdController.currentRequest.adId);
        VideoPlayerHolder player = (VideoPlayerHolder) block.mAdController.videoPlayer;
        assertEquals(host + "/ads/media/-10000.mp4", player.mediaInfoList.get(0).url);
        assertSame(player, block.playerView.getPlayer());
        assertEquals(View.VISIBLE, block.mAdCorner.getVisibility());
        assertEquals(View.GONE, block.mDefaultIcon.getVisibility());
        // the stand-in media doesn't decode: the ad ends and the block shows its poster again
        AppStart.step(() -> block.mDefaultIcon.getVisibility() == View.VISIBLE);
        assertFalse(block.mAdController.isAdPlaying());
    }

    private static List<LiveAdvertiseBlockView> blocks(View root) {
        return find(root, LiveAdvertiseBlockView.class);
    }

}
