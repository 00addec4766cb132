package androidx.core.widget;

import id.Logger;

/** The app's "text + number" log line. */
public final class e_2 {
    private e_2() {
    }

    public static void c(String text, int value, String tag) {
        Logger.d(tag, text + value);
    }
}
