/*
 * Dispatches on kind. Kind 0 applies a ControlViewLayoutManager's minimal-mode flag to its views,
 * and LayoutChangeHandler posts it whenever the mode flips. Kind 1 refocuses a MainActivity's last
 * columns view. Kind 2 refreshes a StatusBarItemView's border. Any other kind calls updateState(0)
 * on a UserInfoCallback's fragment.
 */
package player.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.R;
import com.ralsadex.waterfall.overseas.main.MainActivity;
import com.ralsadex.waterfall.overseas.statusbar.widget.StatusBarItemView;

import privacy.listeners.UserInfoCallback;

public final class UiRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiRefreshRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target's type must match the kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ControlViewLayoutManager manager = (ControlViewLayoutManager) target;
                View minimalView = manager.minimalView;
                // A missing minimal view or progress view is skipped, and the remaining steps
                // still run.
                if (minimalView != null) {
                    // INVISIBLE, not GONE, so the minimal view keeps its layout space when hidden.
                    minimalView.setVisibility(manager.isMinimalMode ? View.VISIBLE : View.INVISIBLE);
                }
                View progressView = manager.progressView;
                if (progressView != null) {
                    // The progress view's layout params must be MarginLayoutParams, or this cast
                    // fails.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) progressView.getLayoutParams();
                    // Reapplies the bottom margin each time the mode flips: zero in minimal mode,
                    // otherwise the value from resources.
                    layoutParams.bottomMargin = manager.isMinimalMode ? 0 : manager.rootView.getResources()
                            .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    // Setting the params again makes the changed margin take effect in the next
                    // layout.
                    manager.progressView.setLayoutParams(layoutParams);
                    // Scrubber changes apply only when the progress view is a DefaultTimeBar.
                    // Other progress views get just the margin update.
                    if (manager.progressView instanceof DefaultTimeBar) {
                        DefaultTimeBar timeBar = (DefaultTimeBar) manager.progressView;
                        // Minimal mode always calls hideScrubber(true); in full mode state 1 calls hideScrubber(false),
                        // state 3 changes nothing, and other states call showScrubber().
                        if (manager.isMinimalMode) {
                            timeBar.hideScrubber(true);
                        } else {
                            int state = manager.state;
                            if (state == 1) {
                                timeBar.hideScrubber(false);
                            } else if (state != 3) {
                                timeBar.showScrubber();
                            }
                        }
                    }
                }
                // In full mode every hideable view becomes visible. In minimal mode, only the
                // views that shouldHideInMinimalMode picks become INVISIBLE, so they keep their
                // space.
                for (View view : manager.hideableViews) {
                    view.setVisibility(manager.isMinimalMode && manager.shouldHideInMinimalMode(view) ? View.INVISIBLE : View.VISIBLE);
                }
                return;
            case 1:
                MainActivity outObject = (MainActivity) target;
                // Without a remembered view, no focus request is made.
                if (outObject.lastColumnsFocusView != null) {
                    outObject.lastColumnsFocusView.requestFocus();
                    return;
                }
                return;
            case 2:
                StatusBarItemView statusBarItemView = (StatusBarItemView) target;
                // A missing border is skipped rather than created.
                if (statusBarItemView.border != null) {
                    statusBarItemView.border.refresh();
                    return;
                }
                return;
            default:
                ((UserInfoCallback) target).fragment.updateState(0);
        }
    }

}
