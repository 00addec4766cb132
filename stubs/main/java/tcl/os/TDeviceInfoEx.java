/*
 * Stand-in for the TV platform's device-info service (tcl.os.TDeviceInfoEx), which only the TV's ROM has. It answers
 * from the android.os.Build values of the machine the app runs on.
 */
package tcl.os;

import android.os.Build;

public class TDeviceInfoEx {
    private static final TDeviceInfoEx INSTANCE = new TDeviceInfoEx();

    public static TDeviceInfoEx getInstance() {
        return INSTANCE;
    }

    public String getClientType() {
        return Build.MODEL;
    }

    public String getSoftwareVersion() {
        return Build.DISPLAY;
    }
}
