package com.google.android.gms.internal.ads;

import fg.p_2;
import vg.q_2;

/**
 * Starts a block at once in the caller's thread within the given scope coroutine.
 */
public final class UndispatchedStart {
    private UndispatchedStart() {
    }

    public static Object start(q_2<?> scope, Object receiver, p_2 block) {
        return block.invoke(receiver, scope);
    }
}
