/*
 * Holds the app identity and context fields (user, project, channel, package, name, versions) that
 * NetworkDataInfo reads when it builds its message. init fills them in a fixed order:
 * package-manager values first, then user, project and channel from the static BIOptions values,
 * then any non-empty field of a caller-supplied BaseDataInfo on top, so caller values win.
 * BIOptions is loaded through QuitRunnable only while BIOptions.user_id is empty, so later init
 * calls reuse the values already loaded. The getters and setters expose every field directly.
 */
package com.ralsadex.ff.component.adsdkbi.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import util.QuitRunnable;

import id.Logger;

/**
 * App base data information
 */
public class BaseDataInfo {

    public String appName;

    public String appPackage;

    /**
     * Stored as text: getAppBaseInfo turns the integer versionCode into a string, so 42 becomes
     * "42".
     */
    public String appVersionCode;

    public String appVersionName;

    /**
     * 渠道类型
     */
    public String channel;

    public String projectId;

    public String userId;

    /**
     * Reads this app's own package info and label into the four app fields. Any failure is printed
     * and leaves whatever those fields already held.
     */
    private void getAppBaseInfo(Context context) {
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            appPackage = packInfo.packageName;
            appVersionCode = String.valueOf(packInfo.versionCode);
            appVersionName = packInfo.versionName;
            // The application info is looked up by the package name just read, so the label
            // belongs to the same package as the version fields.
            String applicationName =
                    (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(appPackage, 0));
            appName = applicationName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only non-empty fields, so a null or "" value in the argument never clears a value
     * init already set. For example, a custom channel "a" replaces a BIOptions channel "b", but an
     * empty custom channel keeps "b".
     */
    private void setCustomizeBaseDataInfo(BaseDataInfo baseDataInfo) {
        if (!TextUtils.isEmpty(baseDataInfo.userId)) {
            this.userId = baseDataInfo.userId;
        }
        if (!TextUtils.isEmpty(baseDataInfo.projectId)) {
            this.projectId = baseDataInfo.projectId;
        }
        if (!TextUtils.isEmpty(baseDataInfo.channel)) {
            this.channel = baseDataInfo.channel;
        }
        if (!TextUtils.isEmpty(baseDataInfo.appPackage)) {
            this.appPackage = baseDataInfo.appPackage;
        }
        if (!TextUtils.isEmpty(baseDataInfo.appName)) {
            this.appName = baseDataInfo.appName;
        }

        if (!TextUtils.isEmpty(baseDataInfo.appVersionName)) {
            this.appVersionName = baseDataInfo.appVersionName;
        }

        if (!TextUtils.isEmpty(baseDataInfo.appVersionCode)) {
            this.appVersionCode = baseDataInfo.appVersionCode;
        }
    }

    /**
     * Must run before the fields are read. userId, projectId and channel are always overwritten
     * from BIOptions here, so values set through the setters beforehand are lost unless they are
     * also passed in baseDataInfo.
     */
    public void init(Context context, BaseDataInfo baseDataInfo) {
        getAppBaseInfo(context);
        String packageName;
        // Only user_id is checked. Once it is set, project_id and channel_Name are not reloaded,
        // even if they are still empty.
        if (TextUtils.isEmpty(BIOptions.user_id)) {
            packageName = context.getPackageName();
            BIOptions.project_id = QuitRunnable.getString(context, packageName, "project_id");
            BIOptions.user_id = QuitRunnable.getString(context, packageName, "user_id");
            BIOptions.channel_Name = QuitRunnable.getString(context, packageName, "channel_Name");
        }

        this.userId = BIOptions.user_id;
        this.projectId = BIOptions.project_id;
        this.channel = BIOptions.channel_Name;
        // A null baseDataInfo means no overrides: the fields keep the package-manager and
        // BIOptions values.
        if (baseDataInfo != null) {
            setCustomizeBaseDataInfo(baseDataInfo);
        }

        Logger.info(new StringBuilder().append("BaseDataInfo : init, userId = ").append(userId).append(", projectId = ")
                .append(projectId).append(", channel = ").append(channel).append(", appPackage = ")
                .append(appPackage).append(", appName = ").append(appName).append(", appVersionName = ")
                .append(appVersionName).append(", appVersionCode = ").append(appVersionCode).toString());

    }

    @Override public String toString() {
        return new StringBuilder("BaseDataInfo{").append("userId='")
                .append(userId)
                .append('\'')
                .append(", projectId='")
                .append(projectId)
                .append('\'')
                .append(", channel='")
                .append(channel)
                .append('\'')
                .append(", appPackage='")
                .append(appPackage)
                .append('\'')
                .append(", appName='")
                .append(appName)
                .append('\'')
                .append(", appVersionName='")
                .append(appVersionName)
                .append('\'')
                .append(", appVersionCode='")
                .append(appVersionCode)
                .append('\'')
                .append('}')
                .toString();
    }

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

    public void setAppName (String appName) {
        this.appName = appName;
    }

    public void setAppPackage (String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersionCode (String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName (String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setChannel (String channel) {
        this.channel = channel;
    }

    public void setProjectId (String projectId) {
        this.projectId = projectId;
    }

    public void setUserId (String userId) {
        this.userId = userId;
    }
}
