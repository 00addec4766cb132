package com.google.android.gms.internal.ads;

/** The app's null and equality checks under a second short name; they are {@link o12}'s. */
public final class yg0 {
    private yg0() {
    }

    public static boolean a(Object first, Object second) {
        return o12.b(first, second);
    }

    public static void c(Object value) {
        o12.f(value);
    }

    public static void e(Object value, String expression) {
        o12.h(value, expression);
    }

    public static void f(Object value, String name) {
        o12.i(value, name);
    }

    public static void s(String name) {
        o12.u(name);
    }
}
