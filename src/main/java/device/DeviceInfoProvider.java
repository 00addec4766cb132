/*
 * Declares the device queries that DeviceInfoDelegate answers. The default methods derive the
 * rest: language comes from the context's locale, token and hardware id from the serial, country
 * from the region, and client type and system version from model and OS version using TrackUtils'
 * context.
 */
package device;

import android.content.Context;

import com.ralsadex.ff.component.utils.common.TrackUtils;

public interface DeviceInfoProvider {
    String getBrand();

    String getModel(Context context);

    String getOsVersion(Context context);

    String getDeviceName(Context context);

    String getSerial();

    String getRegion(Context context);

    default String getLanguage(Context context) {
        String language;
        // Any exception, including a NullPointerException from a null context, yields an empty
        // string after printing the stack trace.
        try {
            language = context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
            language = "";
        }
        return language;
    }

    /** The device id that requests send as the device token (dnum). */
    default String getDeviceToken(Context context) {
        return getSerial();
    }

    default String getCountryCode(Context context) {
        return getRegion(context);
    }

    /**
     * Takes its context from TrackUtils, not from the caller.
     */
    default String getClientType() {
        return getModel(TrackUtils.getContext());
    }

    default String getSystemVersion() {
        return getOsVersion(TrackUtils.getContext());
    }

    default String getHardwareId(Context context) {
        return getSerial();
    }

    /** The state that follows the configuration: its language. */
    default String queryState(Context context) {
        return getLanguage(context);
    }
}
