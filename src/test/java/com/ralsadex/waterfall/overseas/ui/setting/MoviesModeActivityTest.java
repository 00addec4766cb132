package com.ralsadex.waterfall.overseas.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerSettingItemView;
import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerUserModeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import config2.ActionFlags;

/** Job: the mode screen from the left bar asks for a new PIN, then switches to kids mode and home follows the returned mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class MoviesModeActivityTest {

    @Test
    public void kidsModeIsChosenBehindThePin() {
        MainActivity main = AppStart.startHome().get();
        SettingActivityTest.find(main.getWindow().getDecorView(), LayerSettingItemView.class).performClick();
        SettingActivityTest.find(main.getWindow().getDecorView(), LayerUserModeView.class).performClick();
        ShadowActivity.IntentForResult open = Shadows.shadowOf(main).getNextStartedActivityForResult();
        MoviesModeActivity mode = Robolectric.buildActivity(MoviesModeActivity.class, open.intent).setup().get();
        AppStart.settle();
        mode.kidsMenu.performClick();
        ShadowActivity.IntentForResult pin = Shadows.shadowOf(mode).getNextStartedActivityForResult();
        assertEquals("set_password_type", pin.intent.getStringExtra("extra_password_type"));
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, pin.intent).setup().get();
        set.pinView.setText("2468");
        set.confirmPasswordView.setText("2468");
        AppStart.settle();
        Shadows.shadowOf(mode).receiveResult(pin.intent, Shadows.shadowOf(set).getResultCode(), Shadows.shadowOf(set).getResultIntent());
        AppStart.settle();

        mode.kidsMenu.performClick();
        assertTrue(mode.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(mode).getResultCode());
        assertEquals(102, Shadows.shadowOf(mode).getResultIntent().getIntExtra("mode", 0));
        Shadows.shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, Shadows.shadowOf(mode).getResultIntent());
        AppStart.settle();
        assertEquals(102, ActionFlags.mode);
    }
}
