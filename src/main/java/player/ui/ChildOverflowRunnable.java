/*
 * Dispatches on kind. Kind 0 rebalances a ControlViewLayoutManager's buttons between the main bar
 * and the overflow bar to fit the root width, and LayoutChangeHandler posts this kind. Kind 1
 * refreshes a VideoPreviewView's preview. Any other kind calls updateState(0) on a
 * UserInfoCallback's fragment.
 */
package player.ui;

import android.view.View;

import com.ralsadex.waterfall.overseas.leanback.VideoPreviewView;

import privacy.listeners.UserInfoCallback;

import java.util.ArrayList;

public final class ChildOverflowRunnable implements Runnable {
    public final int kind;
    public final Object target;


    public ChildOverflowRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ControlViewLayoutManager manager = (ControlViewLayoutManager) this.target;
                // Both button containers must exist. If either is missing, nothing is moved.
                if (manager.mainButtons == null) {
                    return;
                }
                if (manager.overflowButtons == null) {
                    return;
                }
                int availableWidth = manager.rootView.getWidth() - manager.rootView.getPaddingLeft()
                        - manager.rootView.getPaddingRight();

                // move every overflow child except the last one back to the main bar
                while (manager.overflowButtons.getChildCount() > 1) {
                    // Index count - 2 is the child just before the last one, so the last overflow
                    // child stays put. Prepending each view keeps the moved views in their
                    // original order.
                    int index = manager.overflowButtons.getChildCount() - 2;
                    View child = manager.overflowButtons.getChildAt(index);
                    manager.overflowButtons.removeViewAt(index);
                    manager.mainButtons.addView(child, 0);
                }

                View overflowButton = manager.overflowButton;
                if (overflowButton != null) {
                    // The overflow button is hidden until the width check shows it is needed.
                    overflowButton.setVisibility(View.GONE);
                }
                // Sums the leading view and every main child except the last one.
                int usedWidth = ControlViewLayoutManager.measureWidth(manager.leadingView);
                int lastIndex = manager.mainButtons.getChildCount() - 1;
                for (int i = 0; i < lastIndex; i++) {
                    usedWidth += ControlViewLayoutManager.measureWidth(manager.mainButtons.getChildAt(i));
                }
                if (usedWidth > availableWidth) {
                    overflowButton = manager.overflowButton;
                    if (overflowButton != null) {
                        overflowButton.setVisibility(View.VISIBLE);
                        // Once the overflow button is shown, its own width counts against the
                        // available space.
                        usedWidth += ControlViewLayoutManager.measureWidth(manager.overflowButton);
                    }

                    ArrayList<View> movedViews = new ArrayList<>();
                    // Takes children from the front until the total fits. Example: available 300,
                    // leading 50 and three counted children of 100 give 350. An overflow button of
                    // 40 makes 390, and removing the first child leaves 290, so one view moves.
                    for (int i = 0; i < lastIndex; i++) {
                        View child = manager.mainButtons.getChildAt(i);
                        usedWidth -= ControlViewLayoutManager.measureWidth(child);
                        movedViews.add(child);
                        if (usedWidth <= availableWidth) {
                            break;
                        }
                    }

                    if (!movedViews.isEmpty()) {
                        manager.mainButtons.removeViews(0, movedViews.size());

                        for (int i = 0; i < movedViews.size(); i++) {
                            // Each moved view goes in just before the overflow bar's last child,
                            // so the moved views keep their order and that last child stays last.
                            manager.overflowButtons.addView(movedViews.get(i), manager.overflowButtons.getChildCount() - 1);
                        }
                    }
                } else {
                    // When everything fits, a visible overflow panel is hidden by cancelling its
                    // show animation and starting the hide animation, unless hiding has already
                    // started.
                    View overflowPanel = manager.overflowPanel;
                    if (overflowPanel != null && overflowPanel.getVisibility() == View.VISIBLE && !manager.overflowHideAnimator.isStarted()) {
                        manager.overflowShowAnimator.cancel();
                        manager.overflowHideAnimator.start();
                    }
                }
                return;
            case 1:
                VideoPreviewView.refreshPreview((VideoPreviewView) this.target);
                return;
            default:
                ((UserInfoCallback) this.target).fragment.updateState(0);
        }
    }
}
