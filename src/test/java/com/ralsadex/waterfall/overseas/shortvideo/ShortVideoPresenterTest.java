package com.ralsadex.waterfall.overseas.shortvideo;

import static com.ralsadex.waterfall.overseas.shortvideo.ShortVideoFragmentTest.find;
import static com.ralsadex.waterfall.overseas.shortvideo.ShortVideoFragmentTest.key;
import static com.ralsadex.waterfall.overseas.shortvideo.ShortVideoFragmentTest.openShorts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.player.holder.VideoPlayerHolder;

/** Job: the short-video pages turn: Right moves to the next clip, and near the end of a page the next one loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class ShortVideoPresenterTest {

    @Test
    public void rightTurnsToTheNextClipAndTheNextPageLoadsNearTheEnd() {
        MainFragment home = openShorts();
        ShortVideoFragment shorts = find(home.getChildFragmentManager(), ShortVideoFragment.class);
        ShortVideoPresenter feed = (ShortVideoPresenter) shorts.presenter;
        assertEquals(10, feed.videos.size()); // the first page
        key(home, KeyEvent.KEYCODE_DPAD_DOWN); // into the full-screen clip
        home.tabList.clearFocus();
        shorts.controlBar.hideControlBar();
        key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Clip 2: Kite festival", shorts.titleView.getText().toString());
        for (int clip = 3; clip <= 9; clip++) {
            key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals("Clip 9: Coral reef", shorts.titleView.getText().toString());
        assertEquals(12, feed.videos.size()); // the second page, requested near the end of the first
        VideoPlayerHolder player = feed.playerHolder.player;
        assertEquals(12, player.mediaInfoList.size());
        assertTrue(player.mediaInfoList.get(11).url.endsWith("/media/v12.mp4"));
    }
}
