package com.ralsadex.waterfall.overseas.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Job: the consent (CMP) screen, opened as the settings' Configure page opens it, returns the chosen action and stores the tracking state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class PrivacyCmpActivityTest {

    @Test
    public void rejectAllIsReturnedAndStored() {
        MainActivity main = AppStart.startHome().get();
        PrivacyCmpActivity cmp = Robolectric.buildActivity(PrivacyCmpActivity.class,
                new Intent(main, PrivacyCmpActivity.class).putExtra("typeFrom", 2)).setup().get();
        AppStart.settle();
        Button reject = SettingActivityTest.find(cmp.getWindow().getDecorView(), Button.class);
        while (!"Reject all".contentEquals(reject.getText())) {
            reject = (Button) ((android.view.ViewGroup) reject.getParent()).getChildAt(1);
        }
        reject.performClick();
        AppStart.settle();
        assertTrue(cmp.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cmp).getResultCode());
        assertEquals(2, Shadows.shadowOf(cmp).getResultIntent().getIntExtra("actionType", 0));
        SharedPreferences prefs = cmp.getSharedPreferences("sp_name_legal_config", 0);
        assertEquals(2, prefs.getInt("privacyCmpSelectStatus", 0));
        assertFalse(prefs.getBoolean("ad_track", true));
    }
}
