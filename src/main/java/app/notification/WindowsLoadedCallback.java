/*
 * Receives the loaded notification windows, stores them on the manager and shows at most one
 * first-launch window. Only the first non-null window of type 1 is considered. It is shown only if
 * it is active now, its id differs from the stored one, and the activity is a resumed MainActivity
 * with no message showing; the id is then recorded and the window opened on the UI thread.
 */
package app.notification;

import android.app.Activity;
import android.content.Context;

import com.ralsadex.waterfall.message.MessageManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.NotificationResponseEntity;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import id.SpUtils;

import java.util.List;

public final class WindowsLoadedCallback implements NotificationManager.WindowsListener {

    public final NotificationManager manager;
    public final Activity activity;

    public WindowsLoadedCallback(NotificationManager manager, Activity activity) {
        this.manager  = manager;
        this.activity = activity;
    }

    public void onWindowsLoaded(List<NotificationResponseEntity.WindowList> windowList) {
        // A null list, which the HTTP callback sends on any failure, leaves the stored list and
        // the screen unchanged.
        if (windowList != null) {
            manager.windowList = windowList;
            for (NotificationResponseEntity.WindowList window : windowList) {
                if (window != null) {
                    int windowType = window.getWindowType();
                    if (windowType == 1) {
                        if (manager.isInTimeRange(window.getStartTime(), window.getEndTime())) {
                            int windowId = window.getId();
                            // only the first window of this kind is handled, and only once per id
                            if (activity.getSharedPreferences("sp_notification_dialog_config", Context.MODE_PRIVATE)
                                    .getInt("first_launcher_dialog_id", -1) != windowId
                                    && activity instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) activity;
                                if (!MessageManager.getInstance().isMessageShow() && mainActivity.resumed) {
                                    // commit writes the id synchronously before the window is
                                    // shown, so a later load finds the id stored and skips this
                                    // window.
                                    SpUtils.edit(LauncherApp.getInstance().application, "sp_notification_dialog_config")
                                            .putInt("first_launcher_dialog_id", window.getId()).commit();
                                    // The result arrives on a network callback thread, so starting
                                    // the activity is moved to the UI thread.
                                    activity.runOnUiThread(() -> manager.showRetentionActivity(activity, window));
                                }
                                // Both returns stop the scan at the first type-1 window, even when
                                // it is skipped because it already showed or the activity is not
                                // ready.
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
