package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * The player's log at the debug, error, info, verbose and warning levels; each takes a tag and a message.
 */
public final class PlayerLog {
    /** Whether the player's own logging is on (TUniConfig sets it from the host config). */
    public static boolean enabled;

    private PlayerLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }
}
