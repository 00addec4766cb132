package com.google.android.gms.ads.internal.client;

/** An ad request's parameters as the renderer reads them: its content id (J). */
public final class zzl {
    public String J;
}
