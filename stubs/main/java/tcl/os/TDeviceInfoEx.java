/*
 * Stand-in for the TV platform's device-info service (tcl.os.TDeviceInfoEx), which only the TV's ROM has. It answers
 * from the android.os.Build values of the machine the app runs on, and the channel id from the system property
 * ro.product.channel_id (empty when the device has none).
 */
package tcl.os;

import android.os.Build;
import android.os.SystemProperties;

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

    public String getChannelId() {
        return SystemProperties.get("ro.product.channel_id", "");
    }
}
