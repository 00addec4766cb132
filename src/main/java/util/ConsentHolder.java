/*
 * Whether the TalkBack screen reader is on (touch exploration enabled), read from the system's
 * AccessibilityManager. Cards page by focus and stop auto-scrolling while it is on, and web pages
 * take accessibility focus.
 */
package util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.google.android.gms.internal.ads.oe0;

public final class ConsentHolder {

    private ConsentHolder() {
    }

    static boolean isTalkBackOn() {
        AccessibilityManager manager = (AccessibilityManager) oe0.t.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public enum Holder {
        INSTANCE;

        public boolean isOpenTalkBack() {
            return isTalkBackOn();
        }
    }

    public static final class ConsentState {

        public static final ConsentState instance = new ConsentState();

        public boolean isGranted() {
            return isTalkBackOn();
        }
    }
}
