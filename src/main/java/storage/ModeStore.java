package storage;

import android.content.Context;

import com.ralsadex.waterfall.overseas.LauncherApp;

/**
 * Keeps the mode (101 standard, 102 kids) chosen for each channel of the device.
 */
public final class ModeStore {
    public static boolean insertOrUpdate(String channel, int mode) {
        return LauncherApp.getInstance().application.getSharedPreferences("mode_store", Context.MODE_PRIVATE)
                .edit().putInt(channel, mode).commit();
    }
}
