package device;

import android.content.Context;

public interface DeviceInfoProvider {
    String getBrand();

    String getModel(Context context);

    String getOsVersion(Context context);

    String getDeviceName(Context context);

    String getSerial();

    String getRegion(Context context);

    /**
     * Never throws: any failure reading the locale is logged and yields an empty string instead.
     */
    default String getLanguage(Context context) {
        String str;
        try {
            str = context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }
}
