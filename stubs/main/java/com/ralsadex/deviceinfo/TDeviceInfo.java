/*
 * Stand-in for the TV platform's device-info service of the older ROM (com.ralsadex.deviceinfo.TDeviceInfo), which
 * only the TV has. It answers from the android.os.Build values of the machine the app runs on.
 */
package com.ralsadex.deviceinfo;

import android.os.Build;

public class TDeviceInfo {
    private static final TDeviceInfo INSTANCE = new TDeviceInfo();

    public static TDeviceInfo getInstance() {
        return INSTANCE;
    }

    public int getProjectID() {
        return 0;
    }

    public String getClientType(int projectId) {
        return Build.MODEL;
    }

    public String getDeviceID() {
        return Build.DISPLAY;
    }

    public String getSoftwareVersion() {
        return Build.DISPLAY;
    }
}
