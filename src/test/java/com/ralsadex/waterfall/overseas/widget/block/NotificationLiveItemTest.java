package com.ralsadex.waterfall.overseas.widget.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.BackKeyTiming;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.main.MainActivityTest;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragmentTest;
import com.ralsadex.waterfall.overseas.ui.notification.NotificationActivity;
import com.ralsadex.waterfall.overseas.ui.notification.RetentionMediaNotificationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The notification items: the retention window (Back on the home tab row) shows one per title of the server's window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class NotificationLiveItemTest {

    @Test
    public void eachItemShowsItsTitleAndPoster() {
        ViewGroup items = window().itemContainer;
        String[] titles = {"Harbour Police", "Northern Lights"};
        assertEquals(titles.length, items.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            NotificationLiveItem item = (NotificationLiveItem) items.getChildAt(i);
            assertEquals("[" + titles[i] + "]", MainActivityTest.texts(item).toString());
            assertNotNull(item.mImage.getDrawable());
        }
    }

    @Test
    public void focusOnAndOffShowsAndRemovesTheFocusState() {
        ViewGroup items = window().itemContainer;
        NotificationLiveItem first = (NotificationLiveItem) items.getChildAt(0);
        first.requestFocus();
        ShadowLooper.idleMainLooper();
        assertTrue(first.mFocusContainer.getFocusState());
        items.getChildAt(1).requestFocus();
        ShadowLooper.idleMainLooper();
        assertFalse(first.mFocusContainer.getFocusState());
        assertTrue(((NotificationLiveItem) items.getChildAt(1)).mFocusContainer.getFocusState());
    }

    private static RetentionMediaNotificationView window() {
        MainActivity main = AppStart.startHome().get();
        BackKeyTiming.lastHomeBack = 0L; // the last Back time of the earlier test's app (a new process starts at 0)
        EpgPlayFragmentTest.key(main, KeyEvent.KEYCODE_BACK);
        NotificationActivity window = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        AppStart.settle();
        return (RetentionMediaNotificationView) ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
    }
}
