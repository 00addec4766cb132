package com.ralsadex.waterfall.overseas.widget.v3.vastAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.ralsadex.waterfall.overseas.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: the home video ad slot requests its VAST tag and ad; without a fill it shows its content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class VastTagAdvertiseBlockViewTest {

    @Test
    public void homeSlotRequestsItsAdAndShowsItsContentWithoutFill() {
        View home = AppStart.startHome().get().getWindow().getDecorView();
        AppStart.settle();
        VastTagAdvertiseBlockView slot = find(home);
        assertEquals(ServerApi.getRealHost(false) + "/ads/vast/2.xml", slot.mAdController.currentRequest.adId);
        assertFalse(slot.mAdController.isAdPlaying());
        assertEquals(View.VISIBLE, slot.mDefaultIcon.getVisibility());
        assertEquals(View.GONE, slot.mAdCorner.getVisibility());
    }

    private static VastTagAdvertiseBlockView find(View view) {
        if (view instanceof VastTagAdvertiseBlockView) {
            return (VastTagAdvertiseBlockView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VastTagAdvertiseBlockView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
