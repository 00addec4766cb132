package com.ralsadex.waterfall.overseas.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.player.holder.VideoPlayerHolder;
import database.OrderDbHelper;

/** Job: the Shorts tab loads the feed from the server, hands the clip to the player, and a like is stored (table ShortVideo). */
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

    /** Opens the Shorts tab of the home: a TV with a channel id has it; the ROM stand-in gives none. */
    static MainFragment openShorts() {
        LauncherApp.getInstance().showIcon = true;
        MainActivity main = AppStart.startHome().get();
        MainFragment home = find(main.getSupportFragmentManager(), MainFragment.class);
        home.viewPager.setCurrentItem(4);
        AppStart.settle();
        return home;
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
