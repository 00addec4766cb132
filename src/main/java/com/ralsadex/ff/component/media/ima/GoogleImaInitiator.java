/*
 * Performs only the base initialization, without the configuration preload that TclImaInitiator
 * adds.
 */
package com.ralsadex.ff.component.media.ima;

import android.content.Context;

public class GoogleImaInitiator {
    /**
     * 基础初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        BaseImaInitiator.init(context);
    }
}
