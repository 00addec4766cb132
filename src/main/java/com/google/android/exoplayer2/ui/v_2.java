package com.google.android.exoplayer2.ui;

import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;

/**
 * Posted task of the library pages; kind 2 marks the selected tab of a history or favourites
 * page once its tab strip is laid out.
 */
public final class v_2 implements Runnable {
    public final Object target;
    public final int kind;

    public v_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            ((HistoryOrFavFragment) target).focusTab();
        }
    }
}
