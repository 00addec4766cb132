package id;

import android.util.Log;

/**
 * The app's log helper, one class for the log calls of every module: writes to android.util.Log.
 * Debug lines print only while {@link #enabled} is on (the start turns it on with the log property);
 * info and error lines always print.
 */
public class Logger {
    public static boolean enabled = false;
    public static boolean DEBUG_ENABLED = false;
    public static boolean debugEnabled = false;
    public static boolean debug = false;

    public static void setEnableLog(boolean enable) {
        enabled = enable;
        DEBUG_ENABLED = enable;
        debugEnabled = enable;
        debug = enable;
    }

    public static void log(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void log(Object msg) {
        println(Log.DEBUG, "Logger", msg);
    }

    public static void log(int priority, String tag, Object msg) {
        println(priority, tag, msg);
    }

    public static void d(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void d(int priority, String tag, Object msg) {
        println(priority, tag, msg);
    }

    public static void debug(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void DEBUG_ENABLED(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void a(String tag, Object msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, Object msg) {
        println(Log.INFO, tag, msg);
    }

    public static void info(String tag, Object msg) {
        println(Log.INFO, tag, msg);
    }

    public static void info(Object msg) {
        println(Log.INFO, "Logger", msg);
    }

    public static void logInfo(String tag, Object msg) {
        println(Log.INFO, tag, msg);
    }

    public static void e(String tag, Object msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void println(int priority, String tag, Object msg) {
        if (priority < Log.INFO && !enabled) {
            return;
        }
        Log.println(priority, String.valueOf(tag), String.valueOf(msg));
    }
}
