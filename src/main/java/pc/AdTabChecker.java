/*
 * Whether a home tab carries ads: every named tab does.
 */
package pc;

import android.text.TextUtils;

public final class AdTabChecker {

    private AdTabChecker() {
    }

    public static boolean isAdTab(String tabName) {
        return !TextUtils.isEmpty(tabName);
    }

    public static boolean isEnabled(String tabName) {
        return isAdTab(tabName);
    }
}
