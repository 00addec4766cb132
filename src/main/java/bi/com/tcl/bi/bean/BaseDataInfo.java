/*
 * Holds the app-level identity put into each report message: user, project and channel, plus the
 * package name, label and version of the running app. init first reads the app fields from the
 * PackageManager. It then copies user, project and channel from the static BIOptions fields,
 * loading them from manifest metadata through ConfigUtil when user_id is empty. Last, it lets a
 * caller-supplied instance override every field that instance has non-empty. NetworkDataInfo reads
 * the results through the getters when it builds its JSON.
 */
package bi.com.tcl.bi.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import bi.com.tcl.bi.utils.ConfigUtil;

public class BaseDataInfo {
    public String userId;
    public String projectId;
    public String channel;
    public String appPackage;
    public String appName;
    public String appVersionName;
    public String appVersionCode;


    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getChannel() {
        return channel;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getUserId() {
        return userId;
    }


    /**
     * The order matters: defaults are written first so that the non-empty fields of info win. A
     * null info keeps the defaults. Passing this same object as info rewrites each field with
     * itself.
     */
    public void init(Context context, BaseDataInfo info) {
        getAppBaseInfo(context);
        // Metadata is loaded only while user_id is still empty. The three assignments below read
        // BIOptions either way, so whatever the loader stores there is picked up; if it stores
        // nothing, the fields copy the empty or null value.
        if (TextUtils.isEmpty(BIOptions.user_id)) {
            ConfigUtil.getOptionsInfoFromMetaData(context);
        }
        userId = BIOptions.user_id;
        projectId = BIOptions.project_id;
        channel = BIOptions.channel_Name;

        if (info != null) {
            setCustomizeBaseDataInfo(info);
        }
    }

    /**
     * Copies only the fields of info that are neither null nor empty. For example, an info with
     * only channel set to "x" changes channel and keeps the package-derived values.
     */
    private void setCustomizeBaseDataInfo(BaseDataInfo info) {
        if (!TextUtils.isEmpty(info.userId)) {
            userId = info.userId;
        }
        if (!TextUtils.isEmpty(info.projectId)) {
            projectId = info.projectId;
        }

        if (!TextUtils.isEmpty(info.channel)) {
            channel = info.channel;
        }

        if (!TextUtils.isEmpty(info.appPackage)) {
            appPackage = info.appPackage;
        }

        if (!TextUtils.isEmpty(info.appName)) {
            appName = info.appName;
        }

        if (!TextUtils.isEmpty(info.appVersionName)) {
            appVersionName = info.appVersionName;
        }

        if (!TextUtils.isEmpty(info.appVersionCode)) {
            appVersionCode = info.appVersionCode;
        }
    }



    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取apk包信息
     */
    private void getAppBaseInfo(Context context) {
        // If a step throws, the fields assigned before it keep their new values and the later ones
        // stay unchanged. The exception is only printed, so init continues.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            appPackage = packageInfo.packageName;
            // The int version code becomes decimal text, for example 12 becomes "12".
            appVersionCode = String.valueOf(packageInfo.versionCode);
            appVersionName = packageInfo.versionName;
            ApplicationInfo ai = pm.getApplicationInfo(appPackage, 0);
            appName = (String) pm.getApplicationLabel(ai);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "BaseDataInfo{" +
                "userId='" + userId + '\'' +
                ", projectId='" + projectId + '\'' +
                ", channel='" + channel + '\'' +
                ", appPackage='" + appPackage + '\'' +
                ", appName='" + appName + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionCode='" + appVersionCode + '\'' +
                '}';
    }
}
