package com.ralsadex.waterfall.overseas.widget.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.widget.block.BlockRowContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The home banner pages through its items by itself, each page with its poster and badge, and wraps to the first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class BannerBlockViewTest {

    @Test
    public void bannerPagesThroughItsItemsAndWraps() {
        MainActivity a = AppStart.startHome().get();
        BlockRowContainer row = (BlockRowContainer) ((ViewGroup) a.findViewById(R.id.content_list)).getChildAt(0);
        ViewPager pager = row.blockLayout.getChildAt(0).findViewById(R.id.banner_viewpager);
        BannerAdapter adapter = (BannerAdapter) pager.getAdapter();
        int start = pager.getCurrentItem();
        String[] titles = {"The Quiet Harbour", "Paper Kites", "Iron Valley"};
        for (int page = start; page <= start + 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            View shown = adapter.getViewAtPosition(page % 3);
            assertEquals(titles[page % 3], shown.getContentDescription());
            assertNotNull(((ImageView) shown.findViewById(R.id.banner_poster)).getDrawable());
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        }
        assertEquals(View.VISIBLE, adapter.getViewAtPosition(0).findViewById(R.id.operation_corner).getVisibility());
    }
}
