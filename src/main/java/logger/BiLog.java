package logger;

import android.util.Log;

/**
 * Log of the ad BI SDK; debug and info lines show when logEnabled is set.
 */
public final class BiLog {
    private static final String TAG = "AdSdkBi";
    public static boolean logEnabled;

    private BiLog() {
    }

    public static void debug(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (logEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
