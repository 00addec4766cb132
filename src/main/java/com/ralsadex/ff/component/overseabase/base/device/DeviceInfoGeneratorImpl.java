/*
 * Device facts that the ad requests and BI events carry: advertising id (the Android id here),
 * user agent, make, model and device type.
 */
package com.ralsadex.ff.component.overseabase.base.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoGeneratorImpl {
    private final Context context;

    public DeviceInfoGeneratorImpl(Context context) {
        this.context = context;
    }

    public String getAid() {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public String getDeviceMake() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceType() {
        return "tv";
    }
}
