package com.google.android.gms.internal.ads;

/** The product flavour under the name the screens read: the one the start sets in {@link pq1}. */
public final class xg2 {
    public static String f = pq1.j;

    private xg2() {
    }
}
