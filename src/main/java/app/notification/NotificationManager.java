/*
 * Process-wide singleton that starts the background request for notification windows and keeps the
 * last loaded window list. It also checks whether a window is active now and opens
 * NotificationActivity for a chosen window. getUserWindows hands the task a WindowsLoadedCallback,
 * which stores the list here and may show a first-launch window.
 */
package app.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;
import com.ralsadex.waterfall.overseas.ui.notification.NotificationActivity;

import id.Logger;
import payment.TaskRunnable;
import util.TaskExecutor;

import java.util.List;

public final class NotificationManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile NotificationManager instance;

    /**
     * Set by WindowsLoadedCallback when a non-null list arrives, and null until then.
     */
    public List<NotificationResponseEntity.WindowList> windowList;

    public static NotificationManager getInstance() {
        if (instance == null) {
            synchronized (NotificationManager.class) {
                if (instance == null) {
                    instance = new NotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both bounds are inclusive and are compared against epoch milliseconds. For example, start
     * 1000 and end 2000 still match a current time of exactly 2000.
     */
    public boolean isInTimeRange(long startTime, long endTime) {
        long currentTime = System.currentTimeMillis();
        Logger.log("NotificationManager", "currentTime: " + currentTime);
        return currentTime >= startTime && currentTime <= endTime;
    }

    /**
     * context must be an Activity, since the result request is made on it. The window travels as
     * the "data" extra, and request code 1 marks the reply.
     */
    public void showRetentionActivity(Context context, NotificationResponseEntity.WindowList windowLists) {
        Intent intent = new Intent();
        intent.putExtra("data", windowLists);
        intent.setClass(context, NotificationActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Requests the user windows in the background; WindowsLoadedCallback keeps them and shows the
     * first-launch window.
     */
    public void getUserWindows(Activity activity) {
        TaskExecutor.execute(new TaskRunnable(this, new WindowsLoadedCallback(this, activity), 1));
    }

    public interface DialogListener {
    }

    public interface WindowsListener {
    }

}
