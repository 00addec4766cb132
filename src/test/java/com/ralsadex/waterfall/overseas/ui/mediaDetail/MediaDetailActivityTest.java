package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.pay.PaymentActivity;
import com.ralsadex.waterfall.overseas.ui.SchemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Job: a home card opens the media detail: title, info, options, recommendations; Play, Favourite, Rent act. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MediaDetailActivityTest {

    @Test
    public void homeCardOpensDetailAndItsOptionsAct() {
        MediaDetailActivity detail = openFromHome("Harbour Police").get();
        Intent open = detail.getIntent();
        MediaDetailItemView item = (MediaDetailItemView) detail.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("Harbour Police", item.mediaNameView.getText().toString());
        assertEquals("2020 | Drama | 45min | 8.0", item.mediaTagView.getText().toString());
        assertEquals("[MediaPlayView, MediaEpisodeView, MediaFavoriteView]", options(item));
        assertTrue(find(detail.recyclerView.getLayoutManager().findViewByPosition(1), "The Quiet Harbour") != null);

        item.playOptionView.performClick();
        AppStart.settle();
        assertTrue(detail.playFragment.player.getPlayWhenReady());
        assertTrue(detail.playFragment.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/s1.mp4"));

        item.favoriteOptionView.performClick();
        MediaDetailActivity again = open(open);
        assertTrue(((MediaDetailItemView) again.recyclerView.getLayoutManager().findViewByPosition(0)).favoriteOptionView.favorited);

        MediaDetailActivity paid = open(new Intent(detail, MediaDetailActivity.class)
                .putExtra("extra_media_id", "m3").putExtra("extra_media_level", "1"));
        MediaDetailItemView paidItem = (MediaDetailItemView) paid.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("[MediaRentView, MediaFavoriteView, MediaPlayView]", options(paidItem));
        assertEquals(paid.getString(com.ralsadex.waterfall.overseas.R.string.rent_tips), paidItem.rentTipsTextView.getText().toString());
        View rent = paidItem.optionGridView.getChildAt(0);
        assertTrue(find(rent, "$3.99") != null);
        rent.performClick();
        ShadowActivity.IntentForResult pay = shadowOf(paid).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(102, pay.requestCode);
    }

    /** The program's start, then a click on the home card of the title, which opens its detail through the scheme page. */
    public static ActivityController<MediaDetailActivity> openFromHome(String title) {
        MainActivity main = AppStart.startHome().get();
        View card = find(main.getWindow().getDecorView(), title);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ActivityController<MediaDetailActivity> detail = Robolectric.buildActivity(MediaDetailActivity.class,
                shadowOf(scheme).getNextStartedActivity()).setup();
        AppStart.settle();
        return detail;
    }

    private static MediaDetailActivity open(Intent intent) {
        MediaDetailActivity detail = Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
        AppStart.settle();
        return detail;
    }

    private static String options(MediaDetailItemView item) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < item.optionGridView.getChildCount(); i++) {
            names.add(item.optionGridView.getChildAt(i).getClass().getSimpleName());
        }
        return names.toString();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
