/*
 * Finds the tab that a remembered tab selection points at. The selection is kept as
 * "<tab id or name>:<tab index>"; when its id or name is the given tab's, its index is returned,
 * otherwise -1 (also for an empty or malformed selection).
 */
package utils;

import android.text.TextUtils;

public final class TrackUtils {

    public static int findTabIndex(String selection, String tabId, String tabName) {
        if (TextUtils.isEmpty(selection)) {
            return -1;
        }
        int separator = selection.lastIndexOf(':');
        if (separator <= 0) {
            return -1;
        }
        String key = selection.substring(0, separator);
        if (!TextUtils.equals(key, tabId) && !TextUtils.equals(key, tabName)) {
            return -1;
        }
        try {
            return Integer.parseInt(selection.substring(separator + 1).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
