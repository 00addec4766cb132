package com.google.android.gms.internal.ads;

import config.UrlConfig;
import device.AppConfig;
import params.QueryBuilder;

/**
 * The address of the privacy policy type for the device's zone.
 */
public final class UrlHelper {
    public static String getPolicyUrl() {
        return UrlConfig.hwPrivacyUrl + new QueryBuilder().put("zone", AppConfig.get().zone).build();
    }
}
