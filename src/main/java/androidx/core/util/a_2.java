package androidx.core.util;

/** Ends a toString: appends the value and the two closing characters, and returns the text. */
public final class a_2 {
    private a_2() {
    }

    public static String a(StringBuilder builder, String value, char first, char second) {
        return builder.append(value).append(first).append(second).toString();
    }
}
