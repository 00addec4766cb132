package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivityTest;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job: the detail's Episodes option opens the picker (videoLevelPreview); a key moves to another season, its episode returns as result 101 and Play plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class EpisodeSelectActivityTest {

    @Test
    public void anEpisodeOfAnotherSeasonPlaysOnTheDetail() {
        ActivityController<MediaDetailActivity> page = MediaDetailActivityTest.openFromHome("Harbour Police");
        MediaDetailActivity detail = page.get();
        MediaDetailItemView item = (MediaDetailItemView) detail.recyclerView.getLayoutManager().findViewByPosition(0);
        assertTrue(url(detail).endsWith("/media/s1.mp4"));
        item.episodeOptionView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        page.pause();

        EpisodeSelectActivity picker = Robolectric.buildActivity(EpisodeSelectActivity.class, pick.intent).setup().get();
        AppStart.settle();
        assertEquals(2, ((SingleEpisode) picker.episodeAdapter.get(0)).getSeasonNum()); // the season last watched
        press(picker, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(1, ((SingleEpisode) picker.episodeAdapter.get(0)).getSeasonNum());
        press(picker, KeyEvent.KEYCODE_DPAD_RIGHT); // onto the number of the episode last watched, the 4th
        press(picker, KeyEvent.KEYCODE_DPAD_UP);
        press(picker, KeyEvent.KEYCODE_DPAD_CENTER);
        ShadowActivity result = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        SingleEpisode episode = result.getResultIntent().getParcelableExtra("request_data_key_episode");
        assertEquals(1, episode.getSeasonNum());
        assertEquals(3, episode.getNumber());

        shadowOf(detail).receiveResult(pick.intent, result.getResultCode(), result.getResultIntent());
        page.resume();
        assertEquals(detail.getString(R.string.resume), ((TextView) item.playOptionView.findViewById(R.id.media_option_text)).getText().toString());
        item.playOptionView.performClick();
        assertTrue(url(detail).endsWith("/media/s1_1_3.mp4"));
    }

    private static String url(MediaDetailActivity detail) {
        return detail.playFragment.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
