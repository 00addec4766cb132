package com.google.ads.interactivemedia.v3.impl;

import imasdk.AdsManager;

/**
 * "Ads manager loaded" event of the video ad SDK stand-in; a is the manager.
 */
public class f1_2 {
    public AdsManager a;
}
