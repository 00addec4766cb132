/*
 * Map and property helpers of the ad BI SDK: the checks and the message format of one event.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ralsadex.ff.component.overseabase.base.util.SystemProperties;

import org.json.JSONObject;

import java.util.Map;

public final class QuitRunnable {
    /** Event types from this prefix are UT (user-tracking) events, which are only logged. */
    private static final String UT_TYPE_PREFIX = "UT";

    private QuitRunnable() {
    }

    public static String getSystemProperty(String key) {
        String value = SystemProperties.getSystemProperties("android.os.SystemProperties", key);
        return value == null || "null".equals(value) ? "" : value;
    }

    public static boolean isLogEnabled() {
        return "true".equals(getSystemProperty("persist.adsdkbi.log"));
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isUtType(Map<String, String> map) {
        String type = map == null ? null : map.get("type");
        return type != null && type.startsWith(UT_TYPE_PREFIX);
    }

    /** Drops null keys and turns null values into empty strings. */
    public static void prepareMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        map.remove(null);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
    }

    public static String buildReportMessage(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    public static String mapToString(Map<String, String> map) {
        return buildReportMessage(map);
    }

    /** A meta-data value of the package's manifest. */
    public static String getString(Context context, String packageName, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }
}
