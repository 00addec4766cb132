/*
 * Device facts for the ad BI common fields, from Build, system properties and settings.
 */
package util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralsadex.ff.component.overseabase.base.util.SystemProperties;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    private static String prop(String key) {
        String value = SystemProperties.getSystemProperties("android.os.SystemProperties", key);
        return value == null || "null".equals(value) ? "" : value;
    }

    public static String getProperty(Context context, String key) {
        return prop("ro." + key);
    }

    public static String getMac() {
        return "";
    }

    public static String getPlatForm(Context context) {
        return Build.HARDWARE;
    }

    public static String getMcc(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperator();
        return TextUtils.isEmpty(operator) || operator.length() < 3 ? "" : operator.substring(0, 3);
    }

    public static String getEcid() {
        return prop("ro.boot.serialno");
    }

    public static boolean isConfirmGdpr(Context context) {
        return GdprUtils.getGdprState(context) == 1;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
