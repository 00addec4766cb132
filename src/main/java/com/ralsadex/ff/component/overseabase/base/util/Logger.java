/*
 * Wraps android.util.Log: debug lines print only when the local enabled flag or
 * AdOverseasDebugUtils.isLogEnable() is true, while info lines always print.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.util.Log;

import com.ralsadex.ff.component.overseabase.debugutils.AdOverseasDebugUtils;

public class Logger {

    public static boolean enabled = false;

    public static void d(String tag, String msg) {
        if (enabled || AdOverseasDebugUtils.isLogEnable()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void setEnableLog(boolean enableLog) {
        Logger.enabled = enableLog;
    }

}
