package com.google.android.gms.internal.ads;

import android.view.KeyEvent;

/** True when the key event carries one of the given key codes. */
public final class KeyCodeMatch {
    private KeyCodeMatch() {
    }

    public static boolean isAnyOf(KeyEvent event, int... keyCodes) {
        for (int keyCode : keyCodes) {
            if (event.getKeyCode() == keyCode) {
                return true;
            }
        }
        return false;
    }
}
