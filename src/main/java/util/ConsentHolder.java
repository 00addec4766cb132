/*
 * Whether the TalkBack screen reader is on, as AccessibilityHelper knows it. Cards page by focus
 * and stop auto-scrolling while it is on, and web pages take accessibility focus.
 */
package util;

import id.AccessibilityHelper;

public final class ConsentHolder {

    public static int state;

    private ConsentHolder() {
    }

    static boolean isTalkBackOn() {
        return AccessibilityHelper.Holder.INSTANCE.isEnabled();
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
