package com.ralsadex.waterfall.overseas.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Job: the server's first-launch window (getUserWindows) shows over the home on the first start; confirm opens its media. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class FirstLaunchWindowTest {

    @Test
    public void theServersFirstLaunchWindowShowsOnceAndConfirmOpensItsMedia() {
        // the data file's first-launch window has expired (so other starts stay plain): this one is valid now
        JsonObject window = null;
        for (JsonElement w : ReflectionHelpers.<JsonObject>getField(LocalBackend.last, "data").getAsJsonArray("windows")) {
            if (w.getAsJsonObject().get("windowType").getAsInt() == 1) {
                window = w.getAsJsonObject();
                window.addProperty("endTime", System.currentTimeMillis() + 3_600_000L);
            }
        }
        MainActivity main = AppStart.startHome().get();
        Intent shown = shadowOf(main).getNextStartedActivityForResult().intent;
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, shown).setup().get();
        FirstLaunchSingleTitleNotificationView view = (FirstLaunchSingleTitleNotificationView)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(window.get("firstTitle").getAsString(), view.titleText.getText().toString());
        assertEquals("shown once: its id is kept", window.get("id").getAsInt(), main.getSharedPreferences(
                "sp_notification_dialog_config", 0).getInt("first_launcher_dialog_id", -1));

        view.confirmButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("tcl://com.ralsadex.waterfall.overseas.detail", started.getDataString());
        assertEquals(window.getAsJsonArray("titles").get(0).getAsString(), started.getStringExtra("extra_media_id"));
        assertTrue(activity.isFinishing());
    }
}
