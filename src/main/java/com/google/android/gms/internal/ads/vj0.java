package com.google.android.gms.internal.ads;

/**
 * A lock object shared by the overlay helpers; the number tells the locks apart.
 */
public final class vj0 {
    public final int a;

    public vj0(int id) {
        this.a = id;
    }
}
