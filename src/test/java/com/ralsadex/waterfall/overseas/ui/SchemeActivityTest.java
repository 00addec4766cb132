package com.ralsadex.waterfall.overseas.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.media.WaterfallMedia;
import com.ralsadex.waterfall.overseas.player.v2.data.PlayerMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Deep links: each tcl:// host of the manifest opens its screen with the link's values, and the link page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class SchemeActivityTest {

    @Test
    public void eachHostOpensItsScreen() {
        AppStart.startHome();
        String[][] links = {
                {"tcl://com.ralsadex.movieark.mediadetail?mediaKey=m1", "ui.mediaDetail.MediaDetailActivity"},
                {"tcl://com.ralsadex.movieark.livetab?videoId=ch7&sourceOfPlay=tv", "player.v2.MediaPlayerActivity"},
                {"tcl://com.ralsadex.movieark.live.page", "main.MainActivity"},
                {"tcl://com.ralsadex.movieark.home?tab=2", "main.MainActivity"}};
        for (String[] link : links) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]));
            SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, view).setup().get();
            ShadowLooper.idleMainLooper(); // the global-config task it launches
            Intent next = Shadows.shadowOf(scheme).getNextStartedActivity();
            assertEquals(link[0], "com.ralsadex.waterfall.overseas." + link[1], next.getComponent().getClassName());
            assertTrue(link[0], scheme.isFinishing());
            if (link[1].startsWith("player")) {
                PlayerMedia media = next.getParcelableExtra("player_media");
                assertEquals("ch7", ((WaterfallMedia) media.media).playUrl);
            } else if (link[0].contains("live.page")) {
                assertEquals("live", next.getStringExtra("targetSidebar"));
            } else {
                assertEquals(Uri.parse(link[0]), next.getData());
            }
        }
    }
}
