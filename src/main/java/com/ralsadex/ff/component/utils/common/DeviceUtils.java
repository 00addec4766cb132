package com.ralsadex.ff.component.utils.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/** The name the user gave the device (the global device name setting), else its model. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }
}
