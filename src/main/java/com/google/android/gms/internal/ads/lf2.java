package com.google.android.gms.internal.ads;

/** The app's key pair, made from the app id: {@code a} is the app id, {@code b} the app key (the same id here). */
public final class lf2 {
    public final Object a;
    public final Object b;

    public lf2(String appId) {
        this.a = appId;
        this.b = appId;
    }
}
