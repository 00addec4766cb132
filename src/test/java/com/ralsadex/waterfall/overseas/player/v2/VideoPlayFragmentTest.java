package com.ralsadex.waterfall.overseas.player.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;
import com.ralsadex.waterfall.overseas.player.v2.data.VodMediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import database.OrderDbHelper;
import localbackend.LocalBackend;

/** Job: the VOD player plays the title's stream, saves the position to history on exit, and the next start resumes there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayFragmentTest {

    @Test
    public void positionIsSavedOnExitAndTheNextStartResumes() {
        LocalBackend backend = LocalBackend.start(0);
        try {
            VodMediaInfo media = new VodMediaInfo();
            media.videoId = "m1";
            media.uniqueId = "m1";
            media.title = "Movie 1";
            media.url = backend.url() + "/media/m1.mp4";

            ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
            VideoPlayFragment player = play(first.get(), media);
            assertEquals(media.url, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
            player.player.seekTo(42_000);
            first.pause().stop().destroy();

            try (Cursor cursor = OrderDbHelper.getInstance(first.get()).getReadableDatabase().query("HisTableName",
                    new String[]{"currentPosition", "videoName"}, "videoId=?", new String[]{"m1"}, null, null, null)) {
                cursor.moveToFirst();
                assertEquals(42_000, cursor.getLong(0));
                assertEquals("Movie 1", cursor.getString(1));
            }

            FragmentActivity second = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            assertEquals(42_000, play(second, media).player.getCurrentPosition());
        } finally {
            backend.stop();
        }
    }

    private static VideoPlayFragment play(FragmentActivity activity, VodMediaInfo media) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        fragment.setInitialMedia(new PlayerMedia(null, media));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
