package com.google.android.gms.internal.ads;

/** Receives a value to act on. */
public interface ur1 {
    void zza_3(Object value);
}
