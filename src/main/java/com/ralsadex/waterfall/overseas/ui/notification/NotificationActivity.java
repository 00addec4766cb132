package com.ralsadex.waterfall.overseas.ui.notification;

import android.app.Activity;
import android.os.Bundle;

import app.notification.ReportRetainShownTask;

import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;

/**
 * Shows one operator window (extra "data"): a first-launch window (type 1) in a
 * FirstLaunchSingleTitleNotificationView, any other one in a RetentionMediaNotificationView. The
 * window's showing is reported once the view is laid out.
 */
public class NotificationActivity extends Activity {
    public NotificationResponseEntity.WindowList windowData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowData = (NotificationResponseEntity.WindowList) getIntent().getSerializableExtra("data");
        if (windowData == null) {
            finish();
            return;
        }
        BaseNotificationContentView contentView = windowData.getWindowType() == 1
                ? new FirstLaunchSingleTitleNotificationView(this)
                : new RetentionMediaNotificationView(this);
        setContentView(contentView);
        contentView.setWindowList(windowData);
        contentView.post(new ReportRetainShownTask(this, getIntent().getIntExtra("source", 0)));
    }
}
