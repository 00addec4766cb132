/*
 * Runs as a WorkManager job that checks whether the launcher config matches the app it names.
 * doWork reads the config from LauncherConfigHolder and looks up the installed version code of the
 * config's package. If both version codes are positive and differ, it asks the config loader to
 * update. The worker reports success in every path that returns.
 */
package com.ralsadex.waterfall.overseas.middleware.launcherConfig.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfig;

import launcher.LauncherConfigHolder;

import reflect.ClassInfo;
import reflect.ClassNames;

import id.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class WorkerTaskManager {

    public static boolean executed;
    public static final WorkerTaskManager INSTANCE = null;
    public static final  String TAG = ((ClassInfo) ClassNames.resolve(WorkerTaskManager.class)).name();

    public static final class QueryPackageVersionCodeWorker extends Worker  {

        public QueryPackageVersionCodeWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(workerParams, "workerParams");

        }

        @SuppressLint("RestrictedApi")
        @Override
        public final Result doWork() {
            LauncherConfig loadLauncherConfig = LauncherConfigHolder.getInstance().getConfig();
            String tag = TAG;
            Logger.log(tag, "start query versionCode: "  + loadLauncherConfig);
            // With no config or no package name there is nothing to compare. Returning success
            // here keeps WorkManager from retrying.
            if (loadLauncherConfig == null || TextUtils.isEmpty(loadLauncherConfig.packageName)) {
                return new Result.Success();
            }
            String localPackageName = loadLauncherConfig.packageName;

            Intrinsics.checkNotNullExpressionValue(localPackageName, "loadLauncherConfig.packageName");

            // -1 stays when the package is not installed (NameNotFoundException), so the positive
            // check below skips the update.
            long appVersionCode = -1L;
            try {
                Context context = AppContext.context;
                // A missing context throws an UninitializedPropertyAccessException. The
                // NameNotFoundException catch does not cover it, so the exception leaves doWork.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }

                // getLongVersionCode exists only from API level 28.
                appVersionCode = context.getPackageManager().getPackageInfo(localPackageName, 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Logger.log(tag, "appVersionCode: " + appVersionCode + "   configVersion: " + loadLauncherConfig.versionCode);
            // Example: installed code 12 and config code 11 trigger updateConfig. Installed 12 and
            // config 12 do nothing, and a config code of 0 also does nothing.
            if (appVersionCode > 0 && loadLauncherConfig.versionCode > 0) {
                if (loadLauncherConfig.versionCode != appVersionCode){
                    LauncherConfigHolder.getInstance().configLoader.updateConfig();
                    Logger.log("c","update config Success");
                }
            }

            return new Result.Success();
        }
    }

}
