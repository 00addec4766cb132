package com.ralsadex.waterfall.overseas.widget.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.BlockResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The pages of a home banner as BannerBlockView's pager shows them: BannerAdapter wraps the
 * endless pager positions onto the column's resources and builds a poster page with its badges
 * and source and date, or a live page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerPagesTest {

    private static final String RESOURCES = "["
            + "{\"title\":[\"Harbour\"],\"resTitle\":\"Harbour\",\"backgroundUrl\":\"http://127.0.0.1:9/1.png\","
            + "\"source\":\"Site\",\"pubDate\":\"2024-01-01\","
            + "\"cornerList\":[{\"cornerImg\":\"http://127.0.0.1:9/c.png\",\"cornerPosition\":\"2\"}]},"
            + "{\"title\":[\"Valley\"],\"resTitle\":\"Valley\",\"backgroundUrl\":\"http://127.0.0.1:9/2.png\"},"
            + "{\"title\":[\"Orbit\"],\"resTitle\":\"Orbit\",\"backgroundUrl\":\"http://127.0.0.1:9/4.png\"},"
            + "{\"title\":[\"News 24\"],\"category\":\"Live\",\"backgroundUrl\":\"http://127.0.0.1:9/3.png\"}]";

    @Test
    public void bannerPagesWrapOntoTheItemsAndShowPosterBadgeAndTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BlockResource> resources = new Gson().fromJson(RESOURCES, new TypeToken<List<BlockResource>>() { }.getType());
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager, new ViewGroup.LayoutParams(1100, 400));
        BannerAdapter adapter = new BannerAdapter(resources, 1100, 400);
        pager.setAdapter(adapter);
        int start = resources.size() * 10000;
        pager.setCurrentItem(start);
        shadowOf(Looper.getMainLooper()).idle();

        View first = adapter.getViewAtPosition(0);
        assertEquals("Harbour", first.getContentDescription());
        assertNotNull("poster placeholder", ((ImageView) first.findViewById(R.id.banner_poster)).getDrawable());
        TextView date = first.findViewById(R.id.card_date);
        assertEquals(View.VISIBLE, date.getVisibility());
        assertEquals("Site·2024-01-01", date.getText().toString());
        assertEquals(View.GONE, ((TextView) adapter.getViewAtPosition(1).findViewById(R.id.card_date)).getVisibility());

        for (int page = start + 1; page <= start + 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the live item gets a live page", adapter.getViewAtPosition(3) instanceof BlockBannerLiveView);

        pager.setCurrentItem(start + 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame("the page after the last wraps to the first item's page", first, adapter.getViewAtPosition(0));
        assertSame(pager, first.getParent());
    }
}
