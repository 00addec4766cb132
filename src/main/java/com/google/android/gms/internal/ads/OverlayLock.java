package com.google.android.gms.internal.ads;

/**
 * A lock object shared by the overlay helpers; the number tells the locks apart.
 */
public final class OverlayLock {
    public final int id;

    public OverlayLock(int id) {
        this.id = id;
    }
}
