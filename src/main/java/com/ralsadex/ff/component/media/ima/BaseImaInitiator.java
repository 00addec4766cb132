/*
 * Stores the application context, never the passed context itself, in GlobalContext, so the shared
 * global outlives any Activity.
 */
package com.ralsadex.ff.component.media.ima;

import android.content.Context;

import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;

@SuppressWarnings("all")
public class BaseImaInitiator {
    /**
     * 保存全局 Application 上下文
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        GlobalContext.setAppContext(context.getApplicationContext());
    }
}
