package com.ralsadex.waterfall.overseas.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.R;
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
import org.robolectric.shadows.ShadowToast;

/** Job: the PIN is changed from the mode screen's password entry: a wrong current PIN is refused, the right one lets a new PIN be stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class ChangePasswordActivityTest {

    @Test
    public void wrongCurrentPinIsRefusedThenTheNewPinIsStored() {
        MainActivity main = AppStart.startHome().get();
        SettingActivityTest.find(main.getWindow().getDecorView(), LayerSettingItemView.class).performClick();
        SettingActivityTest.find(main.getWindow().getDecorView(), LayerUserModeView.class).performClick();
        MoviesModeActivity mode = Robolectric.buildActivity(MoviesModeActivity.class,
                Shadows.shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        AppStart.settle();
        mode.passwordMenu.performClick(); // no PIN yet: it is set first
        ShadowActivity.IntentForResult open = Shadows.shadowOf(mode).peekNextStartedActivityForResult();
        SetPasswordActivity set = next(mode, SetPasswordActivity.class);
        set.pinView.setText("1234");
        set.confirmPasswordView.setText("1234");
        AppStart.settle();
        Shadows.shadowOf(mode).receiveResult(open.intent, Shadows.shadowOf(set).getResultCode(), Shadows.shadowOf(set).getResultIntent());
        AppStart.settle();

        mode.passwordMenu.performClick();
        ChangePasswordActivity change = next(mode, ChangePasswordActivity.class);
        change.findViewById(R.id.resetting_password).performClick();
        SetPasswordActivity reset = next(change, SetPasswordActivity.class);
        reset.pinView.setText("0000");
        AppStart.settle();
        assertEquals(mode.getString(R.string.pin_incorrect), ShadowToast.getTextOfLatestToast());
        assertEquals(0, reset.pinView.getText().length());
        reset.pinView.setText("1234");
        AppStart.settle();
        reset.confirmPasswordView.setText("5678");
        reset.againConfirmPasswordView.setText("5678");
        AppStart.settle();
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reset).getResultCode());
        assertEquals(id.Hasher.hash("5678"), mode.getSharedPreferences("sp_name_config", 0).getString("user_local_password", ""));
    }

    /** Builds the screen the activity started for a result. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        ShadowActivity.IntentForResult open = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), open.intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, open.intent).setup().get();
    }
}
