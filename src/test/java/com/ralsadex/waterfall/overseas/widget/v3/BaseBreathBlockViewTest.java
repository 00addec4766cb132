package com.ralsadex.waterfall.overseas.widget.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.MainActivityTest;
import com.ralsadex.waterfall.overseas.main.fragment.CustomBrowseFragment;
import com.ralsadex.waterfall.overseas.main.fragment.MainFragment;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import localbackend.LocalBackend;

/** The home cards of every block and lane type the server's columns name, as the rows show them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class BaseBreathBlockViewTest {

    @Test
    public void everyBlockTypeShowsItsTitlePosterAndTexts() {
        Map<String, String> cards = cards(AppStart.startHome().get());
        String[][] expected = {{"BannerBlockView", ""}, {"BlockViewWithBottomTitle", "Harbour Police"},
                {"BlockViewShowTitleOnFocus", "Nature One·2020-05-01"}, {"BlockViewWithShadowTitle", "Little Comet"},
                {"BlockViewNoTitleOnFocus", ""}, {"BlockViewWithBgAndFg", ""}, {"MultiTitleBlockView", "Flatmates"},
                {"BlockViewWithAboveMultipleTitle", "Wild Planet"}, {"BlockViewWithBottomMultipleTitle", "Cosmo Cats"},
                {"BlockViewWithLive", "Harbour News 24, "}, {"HorizontalGridBlockView", "The Last Laugh Club, Deep Blue Wonders, Robot Friends"},
                {"WatchNowBlockView", "Border Run, Border Run is a action series from 2023."}, {"BlockViewWithSubject", ""},
                {"MediaPagerWithVideoBgBlockView", "The Quiet Harbour, 2019 | Drama | 5400 | ★7.8"},
                {"LaneTypeBottomMultiTitle", "The Quiet Harbour"}, {"LaneTypeCircleActorView", "Mara Lind"},
                {"LaneTypeLiveItem", "Harbour News 24"}, {"LaneTypeSubjectView", ""}};
        for (String[] card : expected) {
            String shown = cards.get(card[0]);
            assertTrue(card[0] + " " + shown, shown != null && shown.contains(card[1]));
        }
        assertTrue(cards.get("BlockViewWithLive").endsWith(", LIVE] poster"));
        assertTrue(cards.get("BlockViewWithBottomTitle").endsWith("poster"));
    }

    @Test
    public void focusOnAndOffShowsAndRemovesTheFocusState() {
        MainActivity a = AppStart.startHome().get();
        BlockRowContainer row = (BlockRowContainer) ((ViewGroup) a.findViewById(com.ralsadex.waterfall.overseas.R.id.content_list)).getChildAt(0);
        BlockViewShowTitleOnFocus card = (BlockViewShowTitleOnFocus) row.blockLayout.getChildAt(2);
        card.requestFocus();
        ShadowLooper.idleMainLooper();
        assertTrue(card.mContainer.getFocusState());
        assertEquals("[Northern Lights, Nature One·2020-05-01]", MainActivityTest.texts(card).toString());
        assertEquals(1.05f, card.mContainer.getScaleX(), 0.001f);
        row.blockLayout.getChildAt(1).requestFocus();
        ShadowLooper.idleMainLooper();
        assertFalse(card.mContainer.getFocusState());
        assertEquals("[Nature One·2020-05-01]", MainActivityTest.texts(card).toString());
        assertEquals(1f, card.mContainer.getScaleX(), 0.001f);
    }

    @Test
    public void anActorLaneWithABlankNameShowsItsActors() {
        data().getAsJsonArray("actors").get(0).getAsJsonObject().addProperty("name", " "); // the server names an actor with a blank
        ViewGroup lane = (ViewGroup) card(AppStart.startHome().get(), "LaneTypeCircleActorView").getParent();
        assertEquals("[ , T, Tom Okafor, I, Ines Duarte]", MainActivityTest.texts(lane).toString());
    }

    @Test
    public void aPagerBlockWithNoItemsTakesFocus() {
        // the server's pager block of the "Ocean picks" row comes with no items
        data().getAsJsonArray("columns").get(5).getAsJsonObject().getAsJsonArray("blocks").get(1).getAsJsonObject()
                .add("titles", new JsonArray());
        View pager = card(AppStart.startHome().get(), "MediaPagerWithVideoBgBlockView");
        pager.requestFocus();
        ShadowLooper.idleMainLooper();
        assertTrue(pager.hasFocus());
    }

    static JsonObject data() {
        return ReflectionHelpers.getField(LocalBackend.last, "data");
    }

    /** The first card of the given kind on the home rows, its row selected. */
    static View card(MainActivity a, String kind) {
        View card = walk(a, c -> c.getClass().getSimpleName().equals(kind));
        if (card == null) {
            throw new AssertionError("no " + kind);
        }
        return card;
    }

    /** Each kind of card of the home rows with the texts it shows and whether it shows a poster. */
    static Map<String, String> cards(MainActivity a) {
        Map<String, String> cards = new LinkedHashMap<>();
        walk(a, card -> {
            cards.putIfAbsent(card.getClass().getSimpleName(), MainActivityTest.texts(card) + (poster(card) ? " poster" : ""));
            return false;
        });
        return cards;
    }

    /** Selects the home rows one by one and hands each card to the test until it says stop; returns that card. */
    static View walk(MainActivity a, Predicate<View> stop) {
        CustomBrowseFragment home = (CustomBrowseFragment) ((MainFragment) a.homeViewManager.fragmentHost).currentFragment;
        for (int i = 0; i < home.contentList.getAdapter().getItemCount(); i++) {
            home.contentList.setSelectedPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the list's frames and row animations
            View row = home.contentList.findViewHolderForAdapterPosition(i).itemView;
            ViewGroup items = row instanceof BlockRowContainer ? ((BlockRowContainer) row).blockLayout : (ViewGroup) ((ViewGroup) row).getChildAt(1);
            for (int c = 0; c < items.getChildCount(); c++) {
                if (stop.test(items.getChildAt(c))) {
                    return items.getChildAt(c);
                }
            }
        }
        return null;
    }

    static boolean poster(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (poster(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
