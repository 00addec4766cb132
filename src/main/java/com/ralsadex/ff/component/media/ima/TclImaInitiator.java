/*
 * Runs the base initialization, storing the application context, and only then asks
 * AdConfigFetcher to preload ad configuration.
 */
package com.ralsadex.ff.component.media.ima;

import android.content.Context;

import com.ralsadex.ff.component.overseabasebusiness.AdConfigFetcher;

@SuppressWarnings("all")
public class TclImaInitiator {
    /**
     * 基础初始化并预加载广告配置
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        BaseImaInitiator.init(context);
        // 预加载配置
        AdConfigFetcher.get().preloadConfig();
    }
}
