package com.google.android.gms.internal.ads;

import com.ralsadex.waterfall.overseas.LauncherApp;

/** Strings of the app's resources for code that holds no Context. */
public final class AppStrings {
    private AppStrings() {
    }

    public static String get(int resId) {
        return LauncherApp.getInstance().application.getString(resId);
    }
}
