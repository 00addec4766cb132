package com.google.android.gms.internal.ads;

/** Whether the ad renderers are enabled at all: they are not. */
public final class tx1 {
    private tx1() {
    }

    public static boolean a() {
        return false;
    }
}
