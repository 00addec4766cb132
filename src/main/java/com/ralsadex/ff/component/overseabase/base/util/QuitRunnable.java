/*
 * A deferred step on a view: kind 2 moves focus into a panel that just opened (its first
 * focusable entry); onQuit, when set, runs first (a card sets it to move accessibility focus).
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.view.View;

public final class QuitRunnable implements Runnable {

    public final Object target;
    public final int kind;
    public Runnable onQuit;

    public QuitRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (onQuit != null) {
            onQuit.run();
        }
        if (kind == 2 && target instanceof View) {
            ((View) target).requestFocus();
        }
    }
}
