package com.google.android.gms.internal.ads;

/** The product flavour ("movieark", "launcher", ...); the start sets it. */
public final class pq1 {
    public static String j = "";

    private pq1() {
    }
}
