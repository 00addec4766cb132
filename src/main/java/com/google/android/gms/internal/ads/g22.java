package com.google.android.gms.internal.ads;

/**
 * A test on list items: which ones removeMatching drops.
 */
public interface g22 {
    boolean zza(Object item);
}
