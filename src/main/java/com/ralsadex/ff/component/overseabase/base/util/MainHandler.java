/*
 * Lazily creates one shared Handler on the main looper; opt is synchronized so concurrent first
 * calls build only one.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    public static Handler handler;

    public static synchronized Handler opt() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

}
