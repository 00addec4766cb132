/*
 * Tab name checks for home content: whether a tab is the one the home screen shows now.
 */
package lib.common.ui.core;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.LauncherApp;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isCurrentTab(String tabName) {
        return LauncherApp.getInstance().homeViewManager != null
                && TextUtils.equals(tabName, LauncherApp.getInstance().homeViewManager.getCurrentTabName());
    }
}
