package com.ralsadex.ff.component.utils.common;

import android.app.Application;
import android.content.Context;

/** Gives the running Application to code that has no Context of its own (the process's current application). */
public final class TrackUtils {
    private TrackUtils() {
    }

    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Context getContext() {
        Application app = getApp();
        return app == null ? null : app.getApplicationContext();
    }
}
