package com.ralsadex.waterfall.overseas.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Job: the parental PIN is set and confirmed (kept locally without the user centre), then a wrong PIN is refused and the right one passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class SetPasswordActivityTest {

    @Test
    public void pinIsSetThenOnlyTheRightPinPasses() {
        MainActivity main = AppStart.startHome().get();
        SetPasswordActivity set = open(main, "set_password_type");
        set.pinView.setText("1234");
        assertEquals(main.getString(com.ralsadex.waterfall.overseas.R.string.mode_confirm_your_password), set.titleView.getText().toString());
        set.confirmPasswordView.setText("1234");
        AppStart.settle();
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(set).getResultCode());
        assertTrue(Shadows.shadowOf(set).getResultIntent().getBooleanExtra("is_set_password", false));
        assertFalse(main.getSharedPreferences("sp_name_config", 0).getString("user_local_password", "").isEmpty());

        SetPasswordActivity verify = open(main, "verify_password_type");
        verify.pinView.setText("0000");
        AppStart.settle();
        assertFalse(verify.isFinishing());
        verify.pinView.setText("1234");
        AppStart.settle();
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(verify).getResultCode());
    }

    /** As the parental-controls page opens it. */
    private static SetPasswordActivity open(MainActivity main, String type) {
        Intent intent = new Intent(main, SetPasswordActivity.class).putExtra("extra_password_type", type);
        return Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
    }
}
