package com.ralsadex.waterfall.overseas.backdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.debug.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job: the back door saves the chosen country and the test environment, then restarts the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class BackDoorTest {

    @Test
    public void chosenCountryAndEnvironmentAreSaved() {
        AppStart.startHome();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackDoorActivity.class)
                .putExtra("clientType", "TV").putExtra("dnum", "42").putExtra("country_info", "DE")
                .putExtra("appVersion", "3.5.12").putExtra("deploy_plan", "7");
        BackDoorActivity activity = Robolectric.buildActivity(BackDoorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView country = activity.findViewById(R.id.tvCurrentCountry);
        assertEquals("Country: Germany", country.getText().toString());

        BackDoorFragment fragment = (BackDoorFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.backdoor_fragment_container_view);
        fragment.gridView.getChildAt(1).performClick();
        activity.findViewById(R.id.rbTest).performClick();
        activity.findViewById(R.id.btnSaveAndRestart).performClick();

        SharedPreferences prefs = activity.getSharedPreferences("backdoor", 0);
        assertTrue(prefs.getString("selected_country", "").contains("\"areaZone\":\"US\""));
        assertTrue(prefs.getBoolean("is_test_environment", false));
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }
}
