package com.ralsadex.database.impl.room.enity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An installed application as the launcher keeps it (table application_table). */
@Entity(tableName = "application_table")
public class ApplicationInfo {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String activityName;
    private String packageName;
    private String appName;
    private boolean isSystemApp;
    private boolean isSystemUpdateApp;
    private String iconPath;
    private String bannerIconPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    public boolean isSystemUpdateApp() {
        return isSystemUpdateApp;
    }

    public void setSystemUpdateApp(boolean systemUpdateApp) {
        isSystemUpdateApp = systemUpdateApp;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getBannerIconPath() {
        return bannerIconPath;
    }

    public void setBannerIconPath(String bannerIconPath) {
        this.bannerIconPath = bannerIconPath;
    }
}
