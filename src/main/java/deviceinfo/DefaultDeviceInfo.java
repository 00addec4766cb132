/*
 * Supplies device information with no vendor extension: three methods return android.os.Build
 * fields and three return fixed literals, none reading the given context.
 */
package deviceinfo;

import device.DeviceInfoProvider;

import android.content.Context;
import android.os.Build;

/**
 * Default device information (android original device information).
 */
public final class DefaultDeviceInfo implements DeviceInfoProvider {


    /**
     * Each call reads the Build field afresh; no value is cached.
     */
    @Override
    public String getBrand() {
        return Build.MODEL;
    }

    @Override
    public String getModel(Context applicationContext) {
        return Build.BRAND;
    }


    @Override
    public String getOsVersion(Context applicationContext) {
        return "unknown";
    }

    @Override
    public String getDeviceName(Context applicationContext) {
        return "000";
    }


    @Override
    public String getSerial() {
        return Build.VERSION.RELEASE;
    }


    @Override
    public String getRegion(Context applicationContext) {
        return "";
    }


}
