package com.google.android.gms.internal.ads;

import android.view.KeyEvent;

/** True when the key event carries one of the given key codes. */
public final class zc_2 {
    private zc_2() {
    }

    public static boolean b(KeyEvent event, int... keyCodes) {
        for (int keyCode : keyCodes) {
            if (event.getKeyCode() == keyCode) {
                return true;
            }
        }
        return false;
    }
}
