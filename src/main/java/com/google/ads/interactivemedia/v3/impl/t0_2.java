package com.google.ads.interactivemedia.v3.impl;

import com.google.ads.interactivemedia.v3.api.AdEvent;

/**
 * An ad event of the video ad SDK stand-in; a is its type.
 */
public class t0_2 {
    public AdEvent.AdEventType a;
}
