package androidx.core.widget;

import app.dralevik.FullScreenGuideManager;

import com.ralsadex.waterfall.overseas.live2.view.FilterHorizontalGridView2;

/** Posted actions: kind 1 lays out a programme row again, kind 2 hides the full-screen guide. */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((FilterHorizontalGridView2) target).refreshLayout(false);
        } else {
            ((FullScreenGuideManager) target).hide();
        }
    }
}
