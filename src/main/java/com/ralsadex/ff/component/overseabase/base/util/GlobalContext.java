/*
 * Holds one process-wide application context; setAppContext stores the argument's application
 * context and ignores null, so an earlier value is kept.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.content.Context;

public class GlobalContext {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        if (appContext != null) {
            GlobalContext.appContext = appContext.getApplicationContext();
        }
    }
}
