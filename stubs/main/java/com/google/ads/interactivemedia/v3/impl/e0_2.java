package com.google.ads.interactivemedia.v3.impl;

/**
 * Keeps a second failure, met while closing after a first, with the first.
 */
public final class e0_2 {
    private e0_2() {
    }

    public static void a(Throwable first, Throwable suppressed) {
        if (first != suppressed) {
            first.addSuppressed(suppressed);
        }
    }
}
