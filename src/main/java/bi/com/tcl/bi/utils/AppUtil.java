/*
 * Provides process and package checks. It finds the running process's name in the ActivityManager
 * list, decides whether it is the app's main process, and tests whether fixed packages are
 * installed. The install checks also write the found package's versionCode into the static
 * DataReport.BIVersion, so calling them updates that shared value.
 */
package bi.com.tcl.bi.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import bi.com.tcl.bi.DataReport;

import java.util.List;

public class AppUtil {
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If getRunningAppProcesses returns null, the resulting NullPointerException is caught
            // below and the method yields an empty name.
            for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        } catch (Exception | Error e) {
            BILog.e("AppUtil getCurProcessName Error : " + e.getMessage());
        }
        // Returns an empty string, not null, when no entry matches or the lookup fails.
        return "";
    }

    public static boolean ifMainProcess(Context context) {
        if (context == null) return false;
        String mainProcessName = context.getPackageName();
        String curProcessName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
                if (procInfo.pid == pid) {
                    curProcessName = procInfo.processName;
                }

                // This test runs for every entry but can only pass once curProcessName is set,
                // that is, on or after the entry whose pid matches.
                if (!TextUtils.isEmpty(mainProcessName) && !TextUtils.isEmpty(curProcessName) && mainProcessName.equals(curProcessName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // process list unavailable: treat as main process
            return true;
        }
        // Reached when no entry has this pid, or when the matched name differs from the package
        // name, as with a process named pkg:remote.
        return false;
    }

    public static boolean havaPackageInfo(PackageManager pm, String pkgName)
            throws PackageManager.NameNotFoundException {
        // getPackageInfo throws NameNotFoundException for an absent package, and this method
        // passes it to the caller instead of returning false.
        PackageInfo info = pm.getPackageInfo(pkgName, 0);
        if (info != null) {
            DataReport.BIVersion = info.versionCode;
            return true;
        }
        return false;
    }

    /**
     * 检验是否安装了BI
     */
    public static boolean isInstallBIApk(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // A missing package raises an exception, which the catch turns into false.
            PackageInfo info = packageManager.getPackageInfo("com.ralsadex.bi", 0);

            if (info != null) {
                DataReport.BIVersion = info.versionCode;
                return true;
            }
        } catch (Exception e) {
            BILog.e("isInstallBIApk: false");
        }

        return false;
    }

    /**
     * 检验是否安装了外部的BI的TTVS
     */
    public static boolean isInstallTTVS(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // The package counts as installed only if it exports a service for this action and its
            // package info also resolves. That second step stores its versionCode as well.
            Intent intent = new Intent("com.ralsadex.ttvs.bi.services.START");
            intent.setPackage("com.ralsadex.ttvs");

            List<ResolveInfo> resolveInfoList = packageManager.queryIntentServices(intent, 0);
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                if (havaPackageInfo(packageManager, "com.ralsadex.ttvs")) {
                    return true;
                }
            }
        } catch (Exception e) {
            BILog.e("isInstallTTVS: false");
        }

        return false;
    }
}
