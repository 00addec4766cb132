package com.ralsadex.waterfall.overseas.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.press;

import android.content.Context;
import android.database.Cursor;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.MainActivityTest;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import app.player.holder.VideoPlayerHolder;
import database.OrderDbHelper;

/** Job: the Shorts tab (shown on a TV whose channel id the rules allow) loads the feed from the server, hands the clip to the player, and a like is stored (table ShortVideo). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class ShortVideoFragmentTest {

    @Test
    public void feedLoadsPlaysAndALikeIsStored() {
        MainFragment home = openShorts();
        ShortVideoFragment shorts = find(home.getChildFragmentManager(), ShortVideoFragment.class);
        assertEquals("Clip 1: Harbour at dawn", shorts.titleView.getText().toString());
        assertEquals("10", shorts.likeCountView.getText().toString());
        VideoPlayerHolder player = ((ShortVideoPresenter) shorts.presenter).playerHolder.player;
        assertTrue(player.mediaInfoList.get(0).url.endsWith("/media/v1.mp4"));

        key(home, KeyEvent.KEYCODE_DPAD_DOWN); // from the tab row into the full-screen clip
        home.tabList.clearFocus(); // the focus goes down with it
        shorts.controlBar.hideControlBar(); // it hides 5 s after playback starts, which Robolectric can't decode
        key(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("11", shorts.likeCountView.getText().toString());
        try (Cursor c = OrderDbHelper.getInstance(home.requireContext()).getReadableDatabase().query("ShortVideo",
                new String[]{"liked"}, "videoId=?", new String[]{"v1"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void theClipPlaysAgainAfterTheLiveTabUsedThePlayer() {
        MainFragment home = openShorts();
        MainActivity main = (MainActivity) home.requireActivity();
        ShortVideoFragment shorts = find(home.getChildFragmentManager(), ShortVideoFragment.class);
        for (int tab = 4; tab > 1; tab--) {
            press(main, KeyEvent.KEYCODE_DPAD_LEFT); // to the Live tab, whose channel plays on the same player
        }
        press(main, KeyEvent.KEYCODE_DPAD_UP);
        press(main, KeyEvent.KEYCODE_DPAD_UP);
        for (int tab = 1; tab < 4; tab++) {
            press(main, KeyEvent.KEYCODE_DPAD_RIGHT); // back to the Shorts tab
        }
        press(main, KeyEvent.KEYCODE_DPAD_LEFT); // a look at the Series tab
        press(main, KeyEvent.KEYCODE_DPAD_UP);
        press(main, KeyEvent.KEYCODE_DPAD_RIGHT); // and back
        assertEquals(4, home.viewPager.getCurrentItem());
        ExoPlayer exo = ReflectionHelpers.getField(((ShortVideoPresenter) shorts.presenter).playerHolder.player.mPlayer, "exoPlayer");
        // prepared: loading, or stopped by the host, which can't decode the clip; idle with no error is a player never prepared
        assertTrue("the clip is handed to the player", exo.getPlaybackState() != ExoPlayer.STATE_IDLE || exo.getPlayerError() != null);
    }

    /** The program's start, then UP to the tab row and RIGHT along it to the Shorts tab (the TV's channel id shows it). */
    static MainFragment openShorts() {
        MainActivity main = AppStart.startHome().get();
        press(main, KeyEvent.KEYCODE_DPAD_UP);
        for (int tab = 1; tab <= 4; tab++) {
            press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        MainFragment home = find(main.getSupportFragmentManager(), MainFragment.class);
        assertEquals(4, home.viewPager.getCurrentItem());
        return home;
    }

    /** A TV whose channel id is one the first commit keeps the short videos from (it contains 9221). */
    public static class HiddenChannelTv extends AppStart.StartApplication {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            ShadowSystemProperties.override(CHANNEL_ID, "EU-MT9221-0001");
        }
    }

    @Test
    @Config(application = HiddenChannelTv.class)
    public void aChannelIdTheRulesHideLeavesNoShortsTab() {
        MainFragment home = (MainFragment) AppStart.startHome().get().homeViewManager.fragmentHost;
        assertEquals("[Home, Live, Movies, Series]", MainActivityTest.texts(home.tabList).toString());
    }

    static void key(MainFragment home, int code) {
        home.onUnhandledKeyEvent(home.getView(), new KeyEvent(KeyEvent.ACTION_DOWN, code));
        home.onUnhandledKeyEvent(home.getView(), new KeyEvent(KeyEvent.ACTION_UP, code));
        AppStart.settle();
    }

    @SuppressWarnings("unchecked")
    static <T> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            T found = cls.isInstance(f) ? (T) f : f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
