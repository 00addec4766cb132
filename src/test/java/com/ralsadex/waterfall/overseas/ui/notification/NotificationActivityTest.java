package com.ralsadex.waterfall.overseas.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.player.EpgPlayFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job: Back on the home tab row shows the server's retention window (getUserWindows); its Exit leaves the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class NotificationActivityTest {

    @Test
    public void backOnTheTabRowShowsTheRetentionWindowAndExitLeaves() {
        MainActivity main = AppStart.startHome().get();
        EpgPlayFragmentTest.key(main, KeyEvent.KEYCODE_BACK);
        ShadowActivity.IntentForResult shown = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NotificationActivity.class.getName(), shown.intent.getComponent().getClassName());
        assertEquals(1, shown.requestCode);

        NotificationActivity window = Robolectric.buildActivity(NotificationActivity.class, shown.intent).setup().get();
        RetentionMediaNotificationView view = (RetentionMediaNotificationView)
                ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Leaving already?", view.titleView.getText().toString());
        assertEquals("Stay", view.confirmButton.getText().toString());
        view.exitButton.performClick();
        assertTrue(window.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());

        shadowOf(main).receiveResult(shown.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
    }
}
