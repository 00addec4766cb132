package com.ralsadex.waterfall.overseas.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.player.v2.VideoPlayFragment;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivityTest;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.dralevik.FullScreenGuideManager;
import app.player.VideoFormat;
import quality.VideoQualityDialog;

/** Job: the VOD player's control bar in full screen (Play on a home title's detail): keys seek and pause the player; subtitle and quality choices act on it and are kept in the "player" preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class VideoControlBarTest {

    @Test
    public void keysSeekAndPauseAndSubtitleAndQualityActOnThePlayer() throws InterruptedException {
        MediaDetailActivity detail = MediaDetailActivityTest.openFromHome("Harbour Police").get();
        MediaDetailItemView item = (MediaDetailItemView) detail.recyclerView.getLayoutManager().findViewByPosition(0);
        item.playOptionView.performClick();
        VideoPlayFragment fragment = detail.playFragment;
        VideoControlBar bar = fragment.controlBar;
        FullScreenGuideManager guide = detail.liveAdController;
        // the title plays in the small window and the page's full-screen guide counts down on its timer
        AppStart.step(() -> guide.guideView.getVisibility() == View.VISIBLE);
        assertTrue(fragment.player.isPlaying());
        assertFalse(bar.isControlBarShowing());
        // real time passes for the timer; the main looper runs what it posts
        String tip = "";
        for (int i = 0; i < 80 && !bar.isControlBarShowing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (guide.guideView.getVisibility() == View.VISIBLE) {
                tip = guide.guideView.getText().toString();
            }
            Thread.sleep(100);
        }
        assertTrue(tip, tip.matches("Playing in \\d s"));
        assertFalse(detail.fullScreenController.isSmallScreen());
        assertTrue(bar.isControlBarShowing());
        assertEquals("Harbour Police", bar.titleView.getText().toString());
        int from = bar.bottomControllerBar.getCurrentProgress(); // where the bar last saw the player
        key(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(from + 20_000, fragment.player.getCurrentPosition());
        int s = (from + 20_000) / 1000;
        assertEquals(String.format("%02d:%02d", s / 60, s % 60), bar.bottomControllerBar.currentProgressText.getText().toString());
        key(detail, KeyEvent.KEYCODE_DPAD_DOWN);
        key(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(fragment.player.getPlayWhenReady());

        // the tracks the player reports for the stream
        fragment.onTracksAvailable(fragment.playerHolder, new ArrayList<>(Arrays.asList(
                new VideoFormat(0, 0, 0, 0, 0, 2, false, "en", "English", false),
                new VideoFormat(1, 0, 0, 0, 0, 2, false, "fr", "French", false))));
        fragment.onFormatsAvailable(new ArrayList<>(Arrays.asList(new VideoFormat(0, 1280, 720, 0, 0, 0, "720"),
                new VideoFormat(-1, -1, -1, -1, -1, -1, "auto"))), fragment.playerHolder);
        bar.bottomControllerBar.subtitleButton.performClick();
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("[fr]", fragment.player.getTrackSelectionParameters().preferredTextLanguages.toString());

        bar.bottomControllerBar.clarityView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        VideoQualityDialog quality = (VideoQualityDialog) ShadowDialog.getLatestDialog();
        View p720 = quality.qualityList.getLayoutManager().findViewByPosition(0);
        p720.performClick();
        assertEquals(720, fragment.player.getTrackSelectionParameters().maxVideoHeight);

        SharedPreferences prefs = detail.getSharedPreferences("player", 0);
        assertEquals("fr", prefs.getString("last_select_sub", null));
        assertEquals(899, prefs.getInt("last_video_height_quality_max", 0));
        MediaDetailActivity.start(detail, "m2", "1"); // the next title plays with the kept quality
        Robolectric.buildActivity(MediaDetailActivity.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup();
        assertEquals(899, fragment.player.getTrackSelectionParameters().maxVideoHeight);
    }

    /** A remote key as the window hands it to the page, which moves the focus when nobody takes it (no time passes, so the bar stays up). */
    private static void key(MediaDetailActivity detail, int code) {
        View focus = detail.getWindow().getDecorView().findFocus();
        if (!detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code)) && code == KeyEvent.KEYCODE_DPAD_DOWN) {
            focus.focusSearch(View.FOCUS_DOWN).requestFocus();
        }
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
