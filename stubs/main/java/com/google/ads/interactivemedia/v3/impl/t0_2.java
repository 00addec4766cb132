package com.google.ads.interactivemedia.v3.impl;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.Map;

/**
 * An ad event of the video ad SDK stand-in; a is its type.
 */
public class t0_2 implements AdEvent {
    public AdEvent.AdEventType a;

    @Override
    public AdEventType getType() {
        return a;
    }

    @Override
    public Ad getAd() {
        return null;
    }

    @Override
    public Map<String, String> getAdData() {
        return null;
    }
}
