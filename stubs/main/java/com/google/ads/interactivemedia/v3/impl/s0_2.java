package com.google.ads.interactivemedia.v3.impl;

import com.google.ads.interactivemedia.v3.api.AdError;

import imasdk.AdErrorEvent;

/**
 * An ad error event of the video ad SDK stand-in; a is the error.
 */
public class s0_2 implements AdErrorEvent {
    public final AdError a;

    public s0_2(AdError a) {
        this.a = a;
    }
}
