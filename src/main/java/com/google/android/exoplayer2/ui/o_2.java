package com.google.android.exoplayer2.ui;

import id.Logger;

/** The app's "builder + value" log lines: c logs at debug level, d at info level. */
public final class o_2 {
    private o_2() {
    }

    public static void c(StringBuilder text, Object value, String tag) {
        Logger.d(tag, text.append(value));
    }

    public static void d(StringBuilder text, Object value, String tag) {
        Logger.i(tag, text.append(value));
    }
}
