/*
 * Process-wide setup for the banner ad component. It stores the app context and sets the log and
 * debug switches. It then starts BI and preloads ad config, and raises a shared flag only when
 * both steps succeed.
 */
package com.ralsadex.ff.component.bannerad.init;

import android.content.Context;

import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabase.debugutils.AdOverseasDebugUtils;
import com.ralsadex.ff.component.overseabasebusiness.AdConfigFetcher;
import com.ralsadex.ff.component.overseabasebusiness.bi.BiInitialization;

/**
 * 初始化类
 */
public final class BannerInitialization {
    private static final String TAG = "BannerInitialization";

    /**
     * Single shared instance, but the init flag below is static, so it is process-wide whatever
     * instance is used.
     */
    public static final BannerInitialization INSTANCE = new BannerInitialization();

    /**
     * 是否已经初始化开关
     */
    private static boolean hasInit = false;

    private BannerInitialization() {
    }

    public void init(Context context, boolean isLogOpen) {
        init(context, isLogOpen, false);
    }

    public void init(Context context, boolean isLogOpen, boolean isDebug) {

        GlobalContext.setAppContext(context);
        Logger.setEnableLog(isLogOpen);
        AdOverseasDebugUtils.Companion.setDebug(isDebug);
        Logger.d(TAG, "isDebug=" + isDebug);

        try {
            BiInitialization.init(context);
            AdConfigFetcher.get().preloadConfig();
            // Set only after both calls return; an exception skips this line, so hasInit keeps its
            // previous value.
            hasInit = true;
        } catch (Exception e) {
            // Failures are printed and swallowed, so callers must check getHasInit rather than
            // expect an exception.
            e.printStackTrace();
        }
    }

    public boolean getHasInit() {
        return hasInit;
    }

    /**
     * Lets callers clear the flag; init itself never sets it back to false.
     */
    public void setHasInit(boolean hasInit) {
        BannerInitialization.hasInit = hasInit;
    }

}
