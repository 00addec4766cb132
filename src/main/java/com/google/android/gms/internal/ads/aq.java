package com.google.android.gms.internal.ads;

import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;

/** Pay check of a recommended episode. */
public final class aq {
    private aq() {
    }

    /** Whether the order of the pay info lets the episode play without a further payment. */
    public static boolean a(PayInfo payInfo, int episodeNum) {
        return payInfo.isPaidOrder();
    }
}
