/*
 * Runnable with two targets. Kind 0 moves a ControlViewLayoutManager to state 2, and any other
 * kind calls refreshLayout(false) on a FilterHorizontalGridView2.
 */
package player.ui;

import com.ralsadex.waterfall.overseas.live2.view.FilterHorizontalGridView2;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must have the type its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ControlViewLayoutManager) this.target).changeState(2);
                return;
            default:
                ((FilterHorizontalGridView2) this.target).refreshLayout(false);
        }
    }
}
