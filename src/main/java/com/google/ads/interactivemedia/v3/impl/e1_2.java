package com.google.ads.interactivemedia.v3.impl;

import imasdk.AdsManager;

/**
 * Ads manager of the video ad SDK stand-in: l() destroys it, q() starts the loaded ads.
 */
public class e1_2 extends c_2 implements AdsManager {
    public boolean started;
    public boolean destroyed;

    public void l() {
        destroyed = true;
        c.clear();
        errorListener = null;
    }

    public void q() {
        started = true;
    }
}
