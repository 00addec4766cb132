package com.ralsadex.ff.component.utils.common;

import id.Logger;

/** The components' name for the app's log helper ({@link Logger}), with their extra lines. */
public class LogUtils extends Logger {
    public static void dOversea(String msg) {
        Logger.d("Oversea", msg);
    }

    public static void debug(Object msg) {
        Logger.d("LogUtils", msg);
    }

    public static void error(Object msg) {
        Logger.e("LogUtils", msg);
    }

    public static void appendAndLog(StringBuilder text, Object value, String tag) {
        Logger.d(tag, text.append(value));
    }

    public static void printStackTrace(Throwable throwable) {
        Logger.e("LogUtils", android.util.Log.getStackTraceString(throwable));
    }
}
