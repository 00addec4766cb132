/*
 * Answers connectivity questions from ConnectivityManager's active network. A null context, a
 * missing service or no active network all give false.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */

public final class NetworkUtils {

    /**
     * @return true, connected
     */
    public static boolean isConnected(Context context) {
        NetworkInfo activeNetwork = null;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
        }
        return activeNetwork != null && activeNetwork.isAvailable();
    }


    public static boolean isMobileData(Context context) {
        NetworkInfo activeNetwork = null;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
        }
        // True only for an available active network whose type is TYPE_MOBILE; any other network
        // type gives false.
        return activeNetwork != null && activeNetwork.isAvailable() &&
                activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
    }

}
