/*
 * Runnable that opens the retention window for the given activity through the manager. It then
 * calls exitIfNotLauncher(true) on the callback, which is cast to MediaDetailAdCallback.
 */
package app.notification;

import android.app.Activity;

import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;

import id.Logger;

import app.mediadetail.MediaDetailAdCallback;

public final class ShowRetentionDialogTask implements Runnable {

    public final NotificationManager manager;
    public final Activity activity;
    public final NotificationResponseEntity.WindowList window;
    public final NotificationManager.DialogListener callback;

    public ShowRetentionDialogTask(NotificationManager manager,
                            Activity activity,
                            NotificationResponseEntity.WindowList window,
                            NotificationManager.DialogListener callback) {
        this.manager = manager;
        this.activity = activity;
        this.window = window;
        this.callback = callback;
    }

    @Override public void run() {
        Logger.log("NotificationManager", "show retention dialog true");
        // activity must be an Activity because showRetentionActivity casts it. The activity is
        // started before the callback call.
        manager.showRetentionActivity(activity, window);
        ((MediaDetailAdCallback) callback).exitIfNotLauncher(true);
    }
}
