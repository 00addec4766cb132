package com.ralsadex.waterfall.overseas.ui.epgDetail;

import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHome;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.player.v2.MediaPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jc.ProgramInfo;

/** Job: the watch-now page of a live tab programme (the extras EPGItemView2 sends) loads its detail and starts playback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class WatchNowDetailActivityTest {

    @Test
    public void detailLoadsAndWatchNowStartsThePlayer() {
        EPGLiveFragmentHome live = EPGLiveFragmentHomeTest.openLiveTab();
        ProgramInfo program = find(live.getView(), EPGItemView2.class).get(0).epgData;
        Intent intent = new Intent(live.requireContext(), WatchNowDetailActivity.class)
                .putExtra("extra_id", "").putExtra("extra_media_id", program.mediaId)
                .putExtra("extra_media_level", String.valueOf(program.media.type))
                .putExtra("extra_media_is_program", true).putExtra("extra_media_image_poster", program.channelPosterUrl)
                .putExtra("extra_media_image_title", program.channelName).putExtra("extra_media_menu_name", program.programName)
                .putExtra("extra_menu_start_time", program.startDate.getTime()).putExtra("extra_side_bar_target", program.media);
        WatchNowDetailActivity page = Robolectric.buildActivity(WatchNowDetailActivity.class, intent).setup().get();
        AppStart.settle();
        assertFalse(((TextView) page.findViewById(R.id.media_title)).getText().toString().isEmpty());

        page.findViewById(R.id.watch_now_to_play_live).performClick();
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
    }
}
