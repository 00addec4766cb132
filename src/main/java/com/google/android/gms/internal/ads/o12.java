package com.google.android.gms.internal.ads;

/** The app's null and equality checks (Kotlin's intrinsics under a short name). */
public final class o12 {
    private o12() {
    }

    public static boolean b(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void f(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void h(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void i(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** True for null, empty or blank text. */
    public static boolean o(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static void u(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
