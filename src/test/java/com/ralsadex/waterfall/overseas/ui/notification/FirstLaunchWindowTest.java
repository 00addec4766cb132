package com.ralsadex.waterfall.overseas.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.AppStart;
import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.notification.NotificationManager;

/** The first-launch operator window (as NotificationManager opens it over the home): its texts, and confirm opening its media. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class)
public class FirstLaunchWindowTest {

    @Test
    public void confirmOpensTheWindowMediaAndCloses() {
        MainActivity main = AppStart.startHome().get();
        String json = "{\"code\":\"0\",\"data\":{\"windowList\":[{\"id\":7,\"windowType\":1,\"firstTitle\":\"Welcome\","
                + "\"confirmText\":\"Watch\",\"resources\":[{\"videoId\":\"m4\",\"licenceId\":\"L1\",\"licenceName\":\"Cp\"}]}]}}";
        NotificationManager.getInstance().showRetentionActivity(main,
                new Gson().fromJson(json, NotificationResponseEntity.class).getData().getWindowList().get(0));
        Intent shown = shadowOf(main).getNextStartedActivityForResult().intent;
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, shown).setup().get();
        FirstLaunchSingleTitleNotificationView view = (FirstLaunchSingleTitleNotificationView)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals("Welcome", view.titleText.getText().toString());
        assertEquals("Watch", view.confirmButton.getText().toString());
        view.confirmButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("tcl://com.ralsadex.waterfall.overseas.detail", started.getDataString());
        assertEquals("m4", started.getStringExtra("extra_media_id"));
        assertTrue(activity.isFinishing());
    }
}
