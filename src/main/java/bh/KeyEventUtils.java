package bh;

import android.view.KeyEvent;

/** Key code tests of the live player. */
public final class KeyEventUtils {

    /** Whether the event's key code is one of the given codes. */
    public static boolean matches(KeyEvent event, int... keyCodes) {
        if (event == null) {
            return false;
        }
        for (int keyCode : keyCodes) {
            if (event.getKeyCode() == keyCode) {
                return true;
            }
        }
        return false;
    }

    private KeyEventUtils() {
    }
}
