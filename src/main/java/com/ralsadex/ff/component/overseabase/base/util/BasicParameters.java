/*
 * The app's identity as the ad component sends it with its requests: package, name and version
 * are read from the package manager; internal is true only for a preinstalled system app.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class BasicParameters {
    private static final BasicParameters INSTANCE = new BasicParameters();

    private int projectId;
    private String appKey = "";
    private String partnerName = "";
    private String signature = "";

    public static BasicParameters get() {
        return INSTANCE;
    }

    private Context context() {
        return GlobalContext.getAppContext();
    }

    public String getPackageName() {
        return context() == null ? "" : context().getPackageName();
    }

    public String getAppName() {
        Context context = context();
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getVersionName() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isInternal() {
        Context context = context();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getSignature() {
        return signature;
    }

    public Point getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
