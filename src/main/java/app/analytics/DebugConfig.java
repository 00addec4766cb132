package app.analytics;

import android.util.Log;

/** Debug switches of the player code; all off in a normal build. */
public final class DebugConfig {
    public static boolean enabled = false;
    public static boolean logEnabled = false;
    public static boolean debugLogEnabled = false;
    public static boolean debugEnabled = false;

    private DebugConfig() {
    }

    public static void log(String tag, String msg) {
        if (logEnabled) Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
