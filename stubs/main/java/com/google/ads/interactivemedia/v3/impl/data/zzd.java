package com.google.ads.interactivemedia.v3.impl.data;

import imasdk.AdPodInfo;

/**
 * The ad pod of a loaded ad (video ad SDK stand-in): the ad's 1-based position in the pod, the
 * number of ads, whether it is a bumper and the pod's longest duration in seconds.
 */
public class zzd implements AdPodInfo {
    public int adPosition;
    public int totalAds;
    public boolean isBumper;
    public double maxDuration;
}
