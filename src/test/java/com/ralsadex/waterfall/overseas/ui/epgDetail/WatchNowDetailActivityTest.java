package com.ralsadex.waterfall.overseas.ui.epgDetail;

import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.focused;
import static com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.live.EPGLiveFragmentHomeTest;
import com.ralsadex.waterfall.overseas.live2.view.EPGItemView2;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.v2.MediaPlayerActivity;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;
import com.ralsadex.waterfall.overseas.player.v2.data.VodMediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import live.subscribe.ui.LiveProgramSubscribeDialog;
import live.subscribe.ui.LiveProgramSubscribeDialogTest;

/** Job: ENTER on a future live tab programme with watch now opens its watch-now page, whose Watch now plays the channel;
 *  another future programme asks to subscribe. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class WatchNowDetailActivityTest {

    @Test
    public void aWatchNowProgrammeOpensItsPageAndAnotherAsksToSubscribe() {
        Activity home = EPGLiveFragmentHomeTest.openLiveTab().requireActivity();
        press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        // Metro Sport's next two programmes: "Goals Review" (the data gives its media a level) and "Match Day Live"
        int pages = 0;
        for (int i = 0; i < 2; i++) {
            press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
            EPGItemView2 programme = (EPGItemView2) focused(home);
            assertEquals("Metro Sport", programme.epgData.channelName);
            press(home, KeyEvent.KEYCODE_ENTER);
            Intent intent = shadowOf(home).getNextStartedActivity();
            if (!"Goals Review".equals(programme.epgData.title)) {
                Dialog dialog = LauncherApp.getInstance().playerHelper.currentDialog;
                assertTrue(dialog instanceof LiveProgramSubscribeDialog && dialog.isShowing());
                back(dialog);
                continue;
            }
            assertEquals(WatchNowDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(programme.epgData.programId, intent.getStringExtra("extra_media_id"));
            WatchNowDetailActivity page = Robolectric.buildActivity(WatchNowDetailActivity.class, intent).setup().get();
            AppStart.settle();
            assertEquals("Goals Review", ((TextView) page.findViewById(R.id.media_title)).getText().toString());

            press(page, KeyEvent.KEYCODE_ENTER); // Watch now has the focus
            Intent player = shadowOf(page).getNextStartedActivity();
            assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
            VodMediaInfo media = (VodMediaInfo) ((PlayerMedia) player.getParcelableExtra("player_media")).media;
            assertEquals(((WaterfallMedia) intent.getParcelableExtra("extra_side_bar_target")).playUrl, media.url);
            assertTrue(media.url.endsWith("/c2.mp4"));
            pages++;
        }
        assertEquals(1, pages);
    }

    /** BACK as the dialog's window gets it, then the slide-out runs. */
    private static void back(Dialog dialog) {
        LiveProgramSubscribeDialogTest.back(dialog);
        AppStart.settle();
    }
}
