package com.google.android.gms.internal.ads;

/**
 * A holder the video ad controller keeps (nativeAd) for the player's quality switcher.
 */
public class QualitySwitcherHolder {
    public Object qualitySwitcher;
}
