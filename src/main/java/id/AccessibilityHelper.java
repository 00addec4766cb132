/*
 * Whether the TalkBack screen reader is on (accessibility with touch exploration). The first
 * question registers a state listener with the system's AccessibilityManager, so the answer
 * follows the setting; the activity and the process observer unregister it when they end, and
 * the next question registers it again.
 */
package id;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.google.android.gms.internal.ads.AppContext;

public class AccessibilityHelper {
    /** Read by callers to initialise the class early. */
    public static int classInitMarker;


    public AccessibilityManager accessibilityManager;
    public AccessibilityStateListener stateListener;
    private boolean talkBackOn;

    public static final class Holder {
        public static final AccessibilityHelper INSTANCE = new AccessibilityHelper();

        private Holder() {
        }
    }

    public static final class InstanceHolder {
        public static final AccessibilityHelper instance = Holder.INSTANCE;

        private InstanceHolder() {
        }
    }

    private void register() {
        if (accessibilityManager == null && AppContext.context != null) {
            accessibilityManager = (AccessibilityManager) AppContext.context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (accessibilityManager != null) {
                stateListener = new AccessibilityStateListener(this);
                accessibilityManager.addAccessibilityStateChangeListener(stateListener);
                updateState();
            }
        }
    }

    void updateState() {
        AccessibilityManager manager = accessibilityManager;
        talkBackOn = manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public boolean isEnabled() {
        register();
        return talkBackOn;
    }

    public boolean isTalkbackEnabled() {
        return isEnabled();
    }

    public boolean isTalkBackOpen() {
        return isEnabled();
    }

    /**
     * Whether the page under the focus is the one on top; with the screen reader on, the reader
     * decides instead, so the page is not taken as the top one.
     */
    public boolean isTopPage() {
        return !isEnabled();
    }
}
