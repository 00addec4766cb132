package com.google.android.gms.internal.ads;

/** Supplies a config value and receives an item to act on. */
public interface qs0 {
    Object get();

    void zza_3(Object value);
}
