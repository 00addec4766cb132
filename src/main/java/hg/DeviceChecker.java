package hg;

import android.text.TextUtils;

import device.AppConfig;

/** Whether the device is one the backend serves with its device number and payment: it has a device token. */
public final class DeviceChecker {
    private DeviceChecker() {
    }

    public static boolean isSupported() {
        return !TextUtils.isEmpty(AppConfig.getInstance().deviceToken);
    }
}
