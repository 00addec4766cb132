package player.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout state of the player control view: which views it holds, whether it shows the minimal
 * layout, and its show/hide state. The listeners of this package (LayoutChangeHandler,
 * ChildOverflowRunnable, UiRefreshRunnable, the animator updaters) work on these fields.
 */
public final class ControlViewLayoutManager {
    public View rootView;
    public View backgroundView;
    public View centerView;
    public View minimalView;
    public View bottomView;
    public View leadingView;
    public View progressView;
    public View overflowButton;
    public View overflowPanel;
    public ViewGroup mainButtons;
    public ViewGroup overflowButtons;
    public final List<View> hideableViews = new ArrayList<>();
    public ValueAnimator overflowShowAnimator = ValueAnimator.ofFloat(0f, 1f);
    public ValueAnimator overflowHideAnimator = ValueAnimator.ofFloat(1f, 0f);
    public boolean isMinimalMode;
    public int state;

    /** Width of a view with its side margins; a missing view counts as 0. */
    public static int measureWidth(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            width += ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin;
        }
        return width;
    }

    /** Height of a view with its top and bottom margins; a missing view counts as 0. */
    public static int measureHeight(View view) {
        if (view == null) {
            return 0;
        }
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            height += ((ViewGroup.MarginLayoutParams) params).topMargin + ((ViewGroup.MarginLayoutParams) params).bottomMargin;
        }
        return height;
    }

    /** The overflow show/hide buttons open and close the overflow panel. */
    public static void onViewClicked(ControlViewLayoutManager manager, View view) {
        if (view.getId() == R.id.exo_overflow_show) {
            manager.overflowShowAnimator.start();
        } else if (view.getId() == R.id.exo_overflow_hide) {
            manager.overflowHideAnimator.start();
        }
    }

    public void changeState(int newState) {
        state = newState;
    }

    /** Slides the bottom bar down by the given share of its height (0 shown, 1 hidden). */
    public void setAnimationProgress(float progress) {
        if (bottomView != null) {
            bottomView.setTranslationY(bottomView.getHeight() * progress);
        }
    }

    /** The bottom bar and the seek buttons are hidden in the minimal layout. */
    public boolean shouldHideInMinimalMode(View view) {
        int id = view.getId();
        return id == R.id.exo_bottom_bar || id == R.id.exo_prev || id == R.id.exo_next
                || id == R.id.exo_rew || id == R.id.exo_ffwd;
    }
}
