package com.ralsadex.waterfall.overseas.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.SchemeActivity;
import com.ralsadex.waterfall.overseas.ui.subject.SubjectActivity;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The home rows: a card click opens the detail, live player, subject or actor page as its block type says; focus near the end loads the next page of columns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class CustomBrowseFragmentTest {

    @Test
    public void cardClickOpensDetailLiveOrSubjectByBlockType() {
        MainActivity a = AppStart.startHome().get();
        CustomBrowseFragment home = home(a);
        BlockRowContainer showcase = (BlockRowContainer) home.contentList.getChildAt(0);
        assertEquals("com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity", open(a, showcase.blockLayout.getChildAt(1)));
        assertEquals("com.ralsadex.waterfall.overseas.player.v2.MediaPlayerActivity", open(a, showcase.blockLayout.getChildAt(9)));

        home.contentList.setSelectedPosition(5);
        AppStart.settle();
        BlockRowContainer picks = (BlockRowContainer) home.contentList.findViewHolderForAdapterPosition(5).itemView;
        picks.blockLayout.getChildAt(0).performClick();
        Intent subject = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals(15, subject.getIntExtra("extra_id", 0));

        home.contentList.setSelectedPosition(6);
        AppStart.settle();
        ((ViewGroup) ((ViewGroup) home.contentList.findViewHolderForAdapterPosition(6).itemView).getChildAt(1)).getChildAt(0).performClick();
        Intent actor = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity", actor.getComponent().getClassName());
        assertEquals("a1", actor.getStringExtra("id"));
    }

    @Test
    public void focusNearTheEndLoadsTheNextPageOfColumns() {
        MainActivity a = AppStart.startHome().get();
        CustomBrowseFragment home = home(a);
        assertEquals(8, home.contentList.getAdapter().getItemCount());
        assertTrue(home.hasMoreData);
        home.contentList.setSelectedPosition(4);
        AppStart.settle();
        assertEquals(9, home.contentList.getAdapter().getItemCount());
        assertFalse(home.hasMoreData);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void rowTitlesKeepTheirSizeOnADenseScreen() {
        MainActivity a = AppStart.startHome().get();
        CustomBrowseFragment home = home(a);
        // The row titles are 12sp: 24 px at xhdpi.
        assertEquals(24f, ((BlockRowContainer) home.contentList.getChildAt(0)).header.getTextSize(), 0.5f);
        assertEquals(24f, text(home.contentList.getChildAt(1), "Featured").getTextSize(), 0.5f);
    }

    static TextView text(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = text(((ViewGroup) v).getChildAt(i), s);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static CustomBrowseFragment home(MainActivity a) {
        return (CustomBrowseFragment) ((MainFragment) a.homeViewManager.fragmentHost).currentFragment;
    }

    /** Clicks the card and follows its deep link as the system does; gives the screen that opens. */
    static String open(MainActivity a, View card) {
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) { }
        card.performClick();
        Intent link = Shadows.shadowOf(a).getNextStartedActivity();
        Activity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        AppStart.settle();
        return Shadows.shadowOf(scheme).getNextStartedActivity().getComponent().getClassName();
    }
}
