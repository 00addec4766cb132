package com.ralsadex.waterfall.overseas.player.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import database.OrderDbHelper;

/** Job: the VOD player of the detail page plays the title's stream, saves the position to history on exit, and resumes there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class VideoPlayFragmentTest {

    @Test
    public void playsTheStreamSavesThePositionOnExitAndResumes() {
        MainActivity main = AppStart.startHome().get();
        MediaDetailActivity.start(main, "m1", "1");
        ActivityController<MediaDetailActivity> first = open(main);
        VideoPlayFragment player = first.get().playFragment;
        assertTrue(player.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/m1.mp4"));
        player.player.seekTo(42_000);
        ExoPlayer exo = player.player;
        first.pause().stop().destroy();

        try (Cursor cursor = OrderDbHelper.getInstance(main).getReadableDatabase().query("HisTableName",
                new String[]{"currentPosition", "videoName"}, "videoId=?", new String[]{"m1"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(42_000, cursor.getLong(0));
            assertEquals("The Quiet Harbour", cursor.getString(1));
        }

        // the stream plays on at once, so the resume is seen as the seek the player is given
        List<Long> seeks = new ArrayList<>();
        exo.addListener(new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(Player.PositionInfo from, Player.PositionInfo to, int reason) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    seeks.add(to.positionMs);
                }
            }
        });
        MediaDetailActivity.start(main, "m1", "1");
        VideoPlayFragment again = open(main).get().playFragment;
        assertEquals("[42000]", seeks.toString());
        assertTrue(again.player.getCurrentPosition() >= 42_000);
    }

    private static ActivityController<MediaDetailActivity> open(MainActivity main) {
        ActivityController<MediaDetailActivity> detail = Robolectric.buildActivity(MediaDetailActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        AppStart.settle();
        return detail;
    }
}
