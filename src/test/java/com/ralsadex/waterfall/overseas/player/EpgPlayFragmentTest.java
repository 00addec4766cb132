package com.ralsadex.waterfall.overseas.player;

import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import favorite.FavoriteManager;
import ga.TvToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Job: a channel chosen in the live tab plays full screen with its info bar; down changes channel; the error view's next channel,
 *  retry and exit; favourite; Back; the channel-switch and add-to-favourite tips keep their daily counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class EpgPlayFragmentTest {

    @Test
    public void aChannelPlaysFullScreenAndSwitches() {
        EPGLiveFragmentHome live = EPGLiveFragmentHomeTest.openLiveTab();
        EPGItemView2 programme = find(live.getView(), EPGItemView2.class).get(0);
        firstFrame(live.getEpgPlayFragment()); // the small window shows the first channel, which the click keeps playing
        programme.performClick();
        AppStart.settle();
        EpgPlayFragment player = live.getEpgPlayFragment();
        assertTrue(live.isFullScreen());
        assertEquals(programme.epgData.title, player.programNameText.getText().toString());
        assertEquals("c1.mp4", playing(player));

        key(live.requireActivity(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Metro Sport", player.media.title);
        assertEquals("c2.mp4", playing(player));

        // the stand-in stream can't be decoded here: the error view offers the next channel and retry
        assertTrue(player.errorView.isShown());
        player.errorView.nextChannelButton.performClick();
        AppStart.settle();
        assertEquals("c3.mp4", playing(player));
        player.errorView.retryButton.performClick();
        assertFalse(player.errorView.isShown());

        player.favContainer.performClick();
        assertTrue(FavoriteManager.getInstance().isFavorite("c3"));
        key(live.requireActivity(), KeyEvent.KEYCODE_BACK);
        assertFalse(live.isFullScreen());
    }

    @Test
    public void tipsKeepTheirDailyCountsAndTheErrorViewExits() {
        EPGLiveFragmentHome live = EPGLiveFragmentHomeTest.openLiveTab();
        firstFrame(live.getEpgPlayFragment());
        find(live.getView(), EPGItemView2.class).get(0).performClick();
        AppStart.settle();
        EpgPlayFragment player = live.getEpgPlayFragment();
        assertTrue("no channel switched today yet", player.switchChannelTips.isShown());
        SharedPreferences epg = live.requireContext().getSharedPreferences("epg_config", 0);

        firstFrame(player);
        assertTrue("the add-to-favourite tip", ShadowToast.getLatestToast() instanceof TvToast);
        assertEquals(1, epg.getInt("last_add_to_fav_tip_count", 0));

        key(live.requireActivity(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(player.switchChannelTips.isShown());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, live.requireContext().getSharedPreferences("sp_name_config", 0).getString("channelSwitch", ""));
        ShadowToast.reset();
        firstFrame(player);
        assertEquals("one add-to-favourite tip a day (config)", 0, ShadowToast.shownToastCount());
        assertEquals(1, epg.getInt("last_add_to_fav_tip_count", 0));

        assertTrue(player.errorView.isShown());
        player.errorView.exitButton.performClick();
        assertTrue(live.requireActivity().isFinishing());
    }

    /** ExoPlayer renders no frame here: its first-frame callback reaches the app's listener as the player delivers it. */
    private static void firstFrame(EpgPlayFragment player) {
        ((Player.Listener) ReflectionHelpers.getField(player.player.mPlayer, "exoListener")).onRenderedFirstFrame();
        AppStart.settle();
    }

    private static String playing(EpgPlayFragment player) {
        ExoPlayer exo = ReflectionHelpers.getField(player.player.mPlayer, "exoPlayer");
        return exo.getCurrentMediaItem().localConfiguration.uri.getLastPathSegment();
    }

    /** A remote key as the window delivers it (the unhandled-key listeners come before the activity's own handling). */
    public static void key(Activity activity, int code) {
        Object keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(
                activity.getWindow().getDecorView(), "getViewRootImpl"), "mUnhandledKeyManager");
        for (int action = KeyEvent.ACTION_DOWN; action <= KeyEvent.ACTION_UP; action++) {
            KeyEvent event = new KeyEvent(action, code);
            if (!(boolean) ReflectionHelpers.callInstanceMethod(keys, "preViewDispatch", ClassParameter.from(KeyEvent.class, event))) {
                activity.dispatchKeyEvent(event);
            }
        }
        AppStart.settle();
    }
}
