/*
 * Picks one device-info implementation at construction by probing for vendor ROM classes, then
 * forwards each DeviceInfoProvider query to it. tcl.os.TDeviceInfoEx is checked first, so a device
 * that has both classes gets TclDeviceInfo, and one with neither gets DefaultDeviceInfo.
 */
package device;

import android.content.Context;
import android.util.Log;

import deviceinfo.DefaultDeviceInfo;
import deviceinfo.TclDeviceInfo;
import deviceinfo.TvDeviceInfo;

import id.Logger;

public final class DeviceInfoDelegate implements DeviceInfoProvider {
    public static DeviceInfoDelegate instance;
    private final DeviceInfoProvider delegate;
    /**
     * Refers back to this delegate itself, not to the chosen implementation.
     */
    public final DeviceInfoProvider source = this;

    // Picks the implementation matching the ROM's device info classes.
    public DeviceInfoDelegate() {
        boolean hasTrom3 = false;
        try {
            // Class.forName throws ClassNotFoundException when the class is absent, and the catch
            // turns that into a verbose log line. A class that is found is also initialized, so
            // its static initializer runs here.
            Class.forName("tcl.os.TDeviceInfoEx");
            hasTrom3 = true;
        } catch (Exception e) {
            boolean debugEnabled = Logger.DEBUG_ENABLED;
            Log.v("SupportTBuildUtil", "not trom3 device");
        }
        if (hasTrom3) {
            delegate = new TclDeviceInfo();
            return;
        }

        boolean hasTrom2 = false;
        try {
            Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
            hasTrom2 = true;
        } catch (Exception e) {
            boolean debugEnabled = Logger.DEBUG_ENABLED;
            Log.v("SupportTBuildUtil", "not trom2 device");
        }
        if (hasTrom2) {
            delegate = new TvDeviceInfo();
            return;
        }

        delegate = new DefaultDeviceInfo();
    }

    /**
     * Each override forwards unchanged. The interface's default methods are not overridden, so
     * they reach the chosen implementation through getSerial, getRegion, getModel and
     * getOsVersion.
     */
    @Override
    public final String getBrand() {
        return delegate.getBrand();
    }

    @Override
    public final String getModel(Context context) {
        return delegate.getModel(context);
    }

    @Override
    public final String getOsVersion(Context context) {
        return delegate.getOsVersion(context);
    }

    @Override
    public final String getDeviceName(Context context) {
        return delegate.getDeviceName(context);
    }

    @Override
    public final String getSerial() {
        return delegate.getSerial();
    }

    @Override
    public final String getRegion(Context context) {
        return delegate.getRegion(context);
    }

}
