/*
 * Reads SDK settings from the app's manifest meta-data into the static BIOptions fields, and looks
 * up string resources by name at run time.
 */
package bi.com.tcl.bi.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import bi.com.tcl.bi.bean.BIOptions;

public class ConfigUtil {
    /**
     * 通过metaData元数据配置 -- 判定Application层级中的Key是否存在
     *
     * @param context
     * @param pkg
     * @param keyName
     */
    public static String getMetaDataProperty(Context context, String pkg, String keyName) {
        String value = null;

        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo(pkg, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (applicationInfo != null) {
            if (applicationInfo.metaData != null) {
                Object val = applicationInfo.metaData.get(keyName);
                // String.valueOf turns a missing key into the text "null", so the val != null
                // check is what rejects absent keys. A key that is present but has an empty value
                // is also rejected and logged.
                value = String.valueOf(val);
                if (val != null && !TextUtils.isEmpty(value)) {
                    return value;
                }

                BILog.e(String.format("使用BI上报、请在AndroidManifest.xml文件中的Application层级配置名为%s属性的metaData", keyName));
            } else {
                BILog.e("使用BI上报、请在AndroidManifest.xml文件中的Application层级配置分别为chanel_Name、user_id、project_id属性的metaData");
            }
        }

        // Returns null on every failure path: unknown package, no meta-data bundle, or a missing
        // or empty key.
        return null;
    }

    public static void getOptionsInfoFromMetaData(Context context) {
        String packageName = context.getPackageName();

        // Each field is overwritten, so a key absent from the manifest sets its field to null.
        BIOptions.project_id = getMetaDataProperty(context, packageName, "project_id");
        BIOptions.user_id = getMetaDataProperty(context, packageName, "user_id");
        BIOptions.channel_Name = getMetaDataProperty(context, packageName, "channel_Name");
    }

    public static String getValueString(Resources resources, String packageName, String key) {
        try {
            int stringId = resources.getIdentifier(key, "string", packageName);
            // getIdentifier returns 0 when no string resource has this name, which leads to a null
            // result.
            if (stringId != 0) {
                return resources.getString(stringId);
            }
        } catch (Exception e) {
            BILog.e("ConfigUtil getValueString error : " + e.getMessage());
        }

        return null;
    }
}
