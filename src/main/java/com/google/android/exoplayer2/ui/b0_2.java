package com.google.android.exoplayer2.ui;

import refresh.Refresher;

/** Work on a target chosen by kind: 2 asks a live guide (Refresher) to redraw its rows. */
public final class b0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Refresher) target).refresh();
        }
    }
}
