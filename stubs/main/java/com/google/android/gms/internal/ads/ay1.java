package com.google.android.gms.internal.ads;

/** The renderer used when the ad type's flag is off: it does nothing. */
public final class ay1 implements mx1 {
    @Override
    public void c() {
    }

    @Override
    public void g(int format) {
    }

    @Override
    public void K(String contentId) {
    }
}
