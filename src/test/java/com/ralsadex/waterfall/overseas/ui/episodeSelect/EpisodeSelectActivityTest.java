package com.ralsadex.waterfall.overseas.ui.episodeSelect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.SingleEpisode;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job: the detail's Episodes option opens the picker (videoLevelPreview); the chosen episode returns as result 101 and Play plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class EpisodeSelectActivityTest {

    @Test
    public void chosenEpisodeReturnsToTheDetail() {
        AppStart.startHome();
        ActivityController<MediaDetailActivity> page = Robolectric.buildActivity(MediaDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tcl://com.ralsadex.movieark.mediadetail?extra_media_id=s1&extra_media_level=2"))).setup();
        AppStart.settle();
        MediaDetailActivity detail = page.get();
        MediaDetailItemView item = (MediaDetailItemView) detail.recyclerView.getLayoutManager().findViewByPosition(0);
        assertTrue(url(detail).endsWith("/media/s1.mp4"));
        item.episodeOptionView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        page.pause();

        EpisodeSelectActivity picker = Robolectric.buildActivity(EpisodeSelectActivity.class, pick.intent).setup().get();
        AppStart.settle();
        System.out.println("H5 seasons " + picker.seasonAdapter.size() + " eps " + picker.episodeAdapter.size() + " title " + picker.titleView.getText());
        assertEquals("2. Episode 2", ((TextView) picker.episodeGridView.getChildAt(1)).getText().toString());
        picker.episodeGridView.getChildAt(1).performClick();
        ShadowActivity result = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        SingleEpisode episode = result.getResultIntent().getParcelableExtra("request_data_key_episode");
        assertEquals(2, episode.getNumber());

        shadowOf(detail).receiveResult(pick.intent, result.getResultCode(), result.getResultIntent());
        page.resume();
        assertEquals(2, item.selectedEpisode.getNumber());
        assertEquals(detail.getString(R.string.resume), ((TextView) item.playOptionView.findViewById(R.id.media_option_text)).getText().toString());
        item.playOptionView.performClick();
        assertTrue(url(detail).endsWith("/media/s1_2_2.mp4"));
    }

    private static String url(MediaDetailActivity detail) {
        return detail.playFragment.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
