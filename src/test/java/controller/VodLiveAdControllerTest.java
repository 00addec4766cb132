package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import videoad.VideoAdController;

/** Job: the live tab's channel player asks the ad server for the stream's live tag, plays that pre-roll, then the channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class VodLiveAdControllerTest {

    @Test
    public void theChannelPlayerPlaysItsPreRollThenTheChannel() throws Exception {
        MainFragment home = (MainFragment) AppStart.startHome().get().homeViewManager.fragmentHost;
        home.tabList.setSelectedPosition(1);
        AppStart.step(() -> ads(home) != null && ads(home).isAdPlaying());
        EpgPlayFragment player = ((EPGLiveFragmentHome) home.currentFragment).getEpgPlayFragment();
        VideoAdController ads = player.videoAdController;
        String host = ServerApi.getRealHost(false);
        assertEquals(host + "/ads/vast/-10000.xml", ads.currentRequest.adId);
        assertSame(player.player, ads.videoPlayer);
        assertEquals(host + "/ads/media/-10000.mp4", player.player.mediaInfoList.get(0).url);
        // the stand-in ad media doesn't decode: the ad ends and the channel plays
        AppStart.step(() -> !ads.isAdPlaying());
        assertTrue(player.player.mediaInfoList.get(0).url.endsWith("/c1.mp4"));
    }

    private static VideoAdController ads(MainFragment home) {
        EpgPlayFragment player = home.currentFragment instanceof EPGLiveFragmentHome
                ? ((EPGLiveFragmentHome) home.currentFragment).getEpgPlayFragment() : null;
        return player == null ? null : player.videoAdController;
    }

}
