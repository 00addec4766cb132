package com.ralsadex.waterfall.overseas.player.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.MediaItem;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;

import ad.controller.AdMaterialProvider;
import app.shared.launcher.core.player.vod.VodPlayer;
import app.player.Player;
import videoad.AdRenderSetting;

/**
 * Job: a title played from the detail page gets its pre-roll from the ad server, the ad plays in the page's ad
 * container (with its count-down views), then the title plays; a pause shows the pause ad, resuming hides it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class VideoPlayFragmentAdTest {

    @Test
    public void preRollThenTitleAndPauseAdWhilePaused() throws Exception {
        MainActivity main = AppStart.startHome().get();
        // what the shared VOD player is given to play, in order
        VodPlayer vod = (VodPlayer) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.VOD);
        vod.initPlayer(main, 0);
        List<String> played = new ArrayList<>();
        vod.exoPlayer.addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem item, int reason) {
                played.add(item.localConfiguration.uri.getPath());
            }
        });
        MediaDetailActivity.start(main, "m1", "1");
        MediaDetailActivity detail = Robolectric.buildActivity(MediaDetailActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.step(() -> played.size() >= 3);
        VideoPlayFragment fragment = detail.playFragment;
        View adContainer = fragment.binding.adWidgetContainer;
        AdRenderSetting countDown = fragment.adController.renderSetting;
        assertEquals(ServerApi.getRealHost(false) + "/ads/vast/0.xml", fragment.adController.currentRequest.adId);
        assertSame(adContainer, ((AdMaterialProvider) fragment.adController.adRenderer).adContainer);
        assertSame(adContainer, countDown.durationCountView.getParent().getParent());
        // the title is set, its pre-roll's media plays, which doesn't decode here: the player ends it and the title plays, heard
        assertEquals("[/media/m1.mp4, /ads/media/0.mp4, /media/m1.mp4]", played.toString());
        assertTrue(fragment.player.getPlayWhenReady());
        assertEquals(1f, fragment.player.getVolume(), 0f);

        key(detail);
        // the player tells its listeners of the pause, as ExoPlayer does for a playing stream
        for (Player.PlayerListener listener : fragment.playerHolder.listeners.toArray(new Player.PlayerListener[0])) {
            listener.onPaused(fragment.playerHolder);
        }
        AppStart.step(() -> countDown.pauseAdView != null && countDown.pauseAdView.getVisibility() == View.VISIBLE);
        assertSame(adContainer, countDown.pauseAdView.getParent());
        key(detail);
        assertTrue(fragment.player.getPlayWhenReady());
        assertEquals(View.GONE, countDown.pauseAdView.getVisibility());
    }

    private static void key(MediaDetailActivity detail) {
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
    }

}
