package android.support.v4.media;

import id.Logger;

/** The app's string helpers: {@code a} appends two values to a builder and gives the text, {@code b} logs a value. */
public final class d_2 {
    private d_2() {
    }

    public static String a(StringBuilder builder, Object first, Object second) {
        return builder.append(first).append(second).toString();
    }

    public static void b(String text, Object value, String tag) {
        Logger.d(tag, text + value);
    }
}
