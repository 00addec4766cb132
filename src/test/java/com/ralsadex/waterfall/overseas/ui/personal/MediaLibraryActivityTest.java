package com.ralsadex.waterfall.overseas.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailActivity;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.optionView.MediaFavoriteView;
import com.ralsadex.waterfall.overseas.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import database.OrderDbHelper;
import dialog.ConfirmDialog;

/** Job: played titles and favourites list in the media library (left bar "media"); one is deleted, all cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MediaLibraryActivityTest {

    @Test
    public void historyAndFavouritesListOneIsDeletedAllCleared() {
        MainActivity main = AppStart.startHome().get();
        watch(main, "m1", true);
        watch(main, "m2", false);
        main.layerMediaItem.performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("com.ralsadex.waterfall.overseas.personal", intent.getAction());
        MediaLibraryActivity library = Robolectric.buildActivity(MediaLibraryActivity.class, intent).setup().get();
        AppStart.settle();
        HistoryOrFavFragment history = (HistoryOrFavFragment) library.page;
        assertEquals(Arrays.asList("Paper Kites", "The Quiet Harbour"), texts(history.gridView, new ArrayList<>()));

        history.clearAllButton.performClick();
        AppStart.settle();
        history.gridView.getChildAt(0).performClick();
        AppStart.settle();
        assertEquals(Arrays.asList("The Quiet Harbour"), texts(history.gridView, new ArrayList<>()));
        assertEquals(Arrays.asList("m1"), stored("HisTableName"));

        history.clearAllButton.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        AppStart.settle();
        assertEquals(View.VISIBLE, history.emptyLayout.getVisibility());
        assertEquals(Arrays.asList(), stored("HisTableName"));

        library.tabRow.getChildAt(1).performClick();
        AppStart.settle();
        HistoryOrFavFragment favourites = (HistoryOrFavFragment) library.page;
        assertFalse(favourites.isHistory);
        assertEquals(Arrays.asList("The Quiet Harbour"), texts(favourites.gridView, new ArrayList<>()));
    }

    /** Opens the title's detail (its player plays), marks it favourite if asked, and leaves it. */
    private static void watch(MainActivity main, String id, boolean favourite) {
        MediaDetailActivity.start(main, id, "1");
        ActivityController<MediaDetailActivity> detail = Robolectric.buildActivity(MediaDetailActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        AppStart.settle();
        if (favourite) {
            SettingActivityTest.find(detail.get().getWindow().getDecorView(), MediaFavoriteView.class).performClick();
        }
        detail.pause().stop().destroy();
    }

    public static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> stored(String table) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = OrderDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query(table, new String[]{"videoId"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }
}
