package com.ralsadex.ff.component.ad.overseas.database;

import android.util.Log;

/**
 * Log switch of the ad tag component; CLIENT_TYPE_TV is the project id a TV client sends.
 */
public class SelfLog {
    public static final int CLIENT_TYPE_TV = 1;
    public static boolean isShow;

    public static void show(String tag, String msg) {
        if (isShow) {
            Log.d(tag, msg);
        }
    }
}
