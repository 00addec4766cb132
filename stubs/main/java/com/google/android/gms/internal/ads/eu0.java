package com.google.android.gms.internal.ads;

/**
 * Told when an ad overlay is opened (n).
 */
public interface eu0 {
    void n();
}
