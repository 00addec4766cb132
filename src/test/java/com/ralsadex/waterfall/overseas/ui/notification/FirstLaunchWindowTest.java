package com.ralsadex.waterfall.overseas.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first-launch operator window: its texts, and confirm opening the window's media. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirstLaunchWindowTest {

    @Test
    public void confirmOpensTheWindowMediaAndCloses() {
        String json = "{\"code\":\"0\",\"data\":{\"windowList\":[{\"id\":7,\"windowType\":1,\"firstTitle\":\"Welcome\","
                + "\"confirmText\":\"Watch\",\"resources\":[{\"videoId\":\"m4\",\"licenceId\":\"L1\",\"licenceName\":\"Cp\"}]}]}}";
        NotificationResponseEntity.WindowList window =
                new Gson().fromJson(json, NotificationResponseEntity.class).getData().getWindowList().get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirstLaunchSingleTitleNotificationView view = new FirstLaunchSingleTitleNotificationView(activity);
        activity.setContentView(view);
        view.setWindowList(window);

        assertEquals("Welcome", view.titleText.getText().toString());
        assertEquals("Watch", view.confirmButton.getText().toString());
        assertEquals(activity.getString(com.ralsadex.waterfall.overseas.R.string.notification_dialog_right_btn),
                view.exitButton.getText().toString());

        view.confirmButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("tcl://com.ralsadex.waterfall.overseas.detail", started.getDataString());
        assertEquals("m4", started.getStringExtra("extra_media_id"));
        assertTrue(activity.isFinishing());
    }
}
