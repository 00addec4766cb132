package com.google.ads.interactivemedia.v3.impl;

import com.google.ads.interactivemedia.v3.impl.data.zzbr;
import com.google.ads.interactivemedia.v3.impl.data.zzbs;

/**
 * Sends one network request of the ad code and returns its response.
 */
public interface f0_2 {
    zzbs a(zzbr request);
}
