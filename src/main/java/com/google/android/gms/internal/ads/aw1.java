package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * The player's log: a debug, b error, c info, d verbose, e warning; each takes a tag and a message.
 */
public final class aw1 {
    /** Whether the player's own logging is on (TUniConfig sets it from the host config). */
    public static boolean f;

    private aw1() {
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.w(tag, msg);
    }
}
