/*
 * Watches the root control view's layout and decides whether the controls use minimal mode. It
 * posts a UI refresh when the mode flips, and a button rebalance when the width changes outside
 * minimal mode.
 */
package player.ui;

import android.view.View;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final ControlViewLayoutManager target;


    public LayoutChangeHandler(ControlViewLayoutManager target) {
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ControlViewLayoutManager target = this.target;
        int availableContentWidth = (target.rootView.getWidth() - target.rootView.getPaddingLeft()) - target.rootView.getPaddingRight();
        int availableContentHeight = (target.rootView.getHeight() - target.rootView.getPaddingBottom()) - target.rootView.getPaddingTop();
        int allVisibleItemsWidth = ControlViewLayoutManager.measureWidth(target.centerView) - (target.centerView != null ? target.centerView.getPaddingLeft() + target.centerView.getPaddingRight() : 0);
        int allVisibleItemsHeight = ControlViewLayoutManager.measureHeight(target.centerView) - (target.centerView != null ? target.centerView.getPaddingTop() + target.centerView.getPaddingBottom() : 0);
        // Needed width is the larger of the center view's inner width and the leading view plus
        // the overflow button. Needed height is the center's inner height plus twice the bottom
        // view's height.
        int maxWidth = Math.max(allVisibleItemsWidth,
                ControlViewLayoutManager.measureWidth(target.leadingView) + ControlViewLayoutManager.measureWidth(target.overflowButton));
        int maxHeight = allVisibleItemsHeight + (ControlViewLayoutManager.measureHeight(target.bottomView) * 2);
        // Full mode needs strictly more room in both directions. Example: content 800x400, center
        // 600x200 and bottom 50 need a height of 300. Since 800 > 600 and 400 > 300, minimal mode
        // is off.
        boolean childViewOverflow =
                (availableContentWidth > maxWidth) && (availableContentHeight > maxHeight);
        // The flag is updated before the width check below, so the rebalance decision uses the new
        // mode.
        if (target.isMinimalMode != (!childViewOverflow)) {
            target.isMinimalMode = !childViewOverflow;
            view.post(new UiRefreshRunnable(target, 0));
        }
        if ((right - left) != (oldRight - oldLeft)) {
            if (!target.isMinimalMode) {
                view.post(new ChildOverflowRunnable(target, 0));
            }
        }
    }
}
