package com.google.android.gms.internal.ads;

/**
 * A holder the video ad controller keeps (nativeAd); f holds the player's quality switcher.
 */
public class xm0 {
    public Object f;
}
