/*
 * Keeps AccessibilityHelper's screen-reader state current: the system calls it whenever
 * accessibility is switched on or off.
 */
package id;

import android.view.accessibility.AccessibilityManager;

public class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {

    private final AccessibilityHelper helper;

    public AccessibilityStateListener(AccessibilityHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        helper.updateState();
    }
}
