/*
 * Whether a home tab carries ads: the tab that is shown now. The browse pages mark their tab
 * shown or hidden in tabVisibility as they resume and pause.
 */
package pc;

import android.text.TextUtils;

import java.util.HashMap;

public final class AdTabChecker {
    public static final HashMap<String, Boolean> tabVisibility = new HashMap<>();

    private AdTabChecker() {
    }

    public static boolean isAdTab(String tabName) {
        return !TextUtils.isEmpty(tabName) && Boolean.TRUE.equals(tabVisibility.get(tabName));
    }

    public static boolean isEnabled(String tabName) {
        return isAdTab(tabName);
    }
}
