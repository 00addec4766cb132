/*
 * A leanback horizontal grid used as a tab strip that keeps the selected state of BaseTabItemView
 * children in step with focus. focusSearch clears the selection on sideways moves, hands focus to
 * the home side menu when leaving the first tab in one direction, and reports up and down moves to
 * a KeyPadListener, which may consume a down move. dispatchKeyEvent shakes the last tab when the
 * scroll key is pressed again while it is already selected. The scale pivot is reset to the first
 * child's center after every layout and before each vertical move.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.RtlCheck;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.widget.tab.BaseTabItemView;

import motion.BezierInterpolator;
import constants.AnimationConstants;
import id.Logger2;
import tabs.TabItem;

public class HorizontalTabView extends HorizontalGridView {

    /**
     * Selected position at the previous scroll-direction key press; -1 means none yet, so the
     * first press can never shake.
     */
    public int lastKeyPosition = -1;
    //keypadEvent
    public KeyPadListener keyPadListener;

    /**
     * One animation instance, moving 0 to 8 px along x, is reused for every shake.
     */
    public TranslateAnimation shakeAnimation = new TranslateAnimation(0, 8, 0, 0);
    public AnimatorSet focusInAnimator;
    public AnimatorSet focusOutAnimator;


    public HorizontalTabView(Context context) {
        super(context);
        ObjectAnimator translationChangeIn = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0, AnimationConstants.indent);
        ObjectAnimator xScaleChangeIn = ObjectAnimator.ofFloat(this, View.SCALE_X, 1.0f, 0.9f);
        ObjectAnimator yScaleChangeIn = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.0f, 0.9f);

        ObjectAnimator translationChangeOut = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, AnimationConstants.indent, 0);
        ObjectAnimator xScaleChangeOut = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.9f, 1.0f);
        ObjectAnimator yScaleChangeOut = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.9f, 1.0f);

        focusInAnimator = new AnimatorSet();
        focusOutAnimator = new AnimatorSet();
        focusInAnimator.setDuration(350);
        focusInAnimator.setInterpolator(new BezierInterpolator(0.23f, 1.0f, 0.32f));
        focusInAnimator.playTogether(translationChangeIn, xScaleChangeIn, yScaleChangeIn);
        focusOutAnimator.playTogether(translationChangeOut, xScaleChangeOut, yScaleChangeOut);
    }

    public HorizontalTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ObjectAnimator translationChangeIn = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0, AnimationConstants.indent);
        ObjectAnimator xScaleChangeIn = ObjectAnimator.ofFloat(this, View.SCALE_X, 1.0f, 0.9f);
        ObjectAnimator yScaleChangeIn = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.0f, 0.9f);

        ObjectAnimator translationChangeOut = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, AnimationConstants.indent, 0);
        ObjectAnimator xScaleChangeOut = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.9f, 1.0f);
        ObjectAnimator yScaleChangeOut = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.9f, 1.0f);

        focusInAnimator = new AnimatorSet();
        focusOutAnimator = new AnimatorSet();
        focusInAnimator.setDuration(350);
        focusInAnimator.setInterpolator(new BezierInterpolator(0.22f, 1.0f, 0.36f));

        focusOutAnimator.setDuration(350);
        focusOutAnimator.setInterpolator(new BezierInterpolator(0.22f, 1.0f, 0.36f));
        focusInAnimator.playTogether(translationChangeIn, xScaleChangeIn, yScaleChangeIn);
        focusOutAnimator.playTogether(translationChangeOut, xScaleChangeOut, yScaleChangeOut);
    }

    @Override
    public void setSelectedPosition(int position) {
        // The old tab is deselected before the base class moves the selection; if its view is not
        // laid out the lookup gives null and the instanceof check skips it.
        if (getSelectedPosition() != position) {
            View oldSelected = getLayoutManager().findViewByPosition(getSelectedPosition());
            if (oldSelected instanceof BaseTabItemView) {
                ((BaseTabItemView) oldSelected).setViewSelected(false);
            }
        }
        super.setSelectedPosition(position);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        Logger2.debug("HorizontalTabView", "Focus search " + super.focusSearch(focused, direction));

        if (focused instanceof BaseTabItemView) {
            if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                ((BaseTabItemView) focused).setViewSelected(false);
            }
            if (direction == View.FOCUS_LEFT) {
                // From the first tab, the direction that leads to the side menu depends on
                // RtlCheck.isRtl(getContext()): left when it is false, right when it is true. Returning
                // focused stops the grid from moving focus itself.
                if (LauncherApp.getInstance().homeViewManager != null
                        && getSelectedPosition() == 0) {
                    if (!RtlCheck.isRtl(getContext())) {
                        LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                        return focused;
                    }
                }
            } else if (direction == View.FOCUS_RIGHT) {
                if (LauncherApp.getInstance().homeViewManager != null
                        && getSelectedPosition() == 0) {
                    if (RtlCheck.isRtl(getContext())) {
                        LauncherApp.getInstance().homeViewManager.spreadLeftBar();
                        return focused;
                    }
                }
            } else if (direction == View.FOCUS_UP) {
                // Up and down moves first put the pivot back on the first child, then tell the
                // listener which way focus is heading.
                if (hasFocusedChild()) {
                    View currentTabView = getLayoutManager().getFocusedChild();
                    updatePivot();
                    if (keyPadListener != null) {
                        keyPadListener.onKeyPadMove(currentTabView, false);
                    }
                }
            } else if (direction == View.FOCUS_DOWN) {
                if (hasFocusedChild()) {
                    View currentTabView = getLayoutManager().getFocusedChild();
                    updatePivot();
                    if (keyPadListener != null) {
                        // A true result consumes a down move and focus stays put; for up moves the
                        // listener's result is ignored.
                        if (keyPadListener.onKeyPadMove(currentTabView, true)) {
                            return focused;
                        }
                    }
                }
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        //进行为最后一个tab移动选中动画
        int scrollKeyCode = getLayoutDirection() == LAYOUT_DIRECTION_LTR ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        // The key that scrolls toward the end follows layout direction: right in left-to-right
        // layouts, left in right-to-left ones.
        if (event.getKeyCode() == scrollKeyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            //获取当前选中Position
            int selectedPosition = getSelectedPosition();
            // Example with five tabs: on the first press at index 4, lastKeyPosition still holds
            // 3, so nothing shakes; a second press at 4 matches and shakes. An adapter must be
            // set.
            if (selectedPosition == getAdapter().getItemCount() - 1
                    && selectedPosition == lastKeyPosition) {
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                // The last attached child is taken as the last tab's view; the null check skips
                // the shake when no children are attached.
                View view = layoutManager.getChildAt(getChildCount() - 1);
                if (view != null) {
                    shakeAnimation.setInterpolator(new OvershootInterpolator());
                    shakeAnimation.setDuration(150);
                    // With two reversing repeats the view goes out, back and out again over three
                    // 150 ms runs, then returns to its place.
                    shakeAnimation.setRepeatCount(2);
                    shakeAnimation.setRepeatMode(Animation.REVERSE);
                    view.startAnimation(shakeAnimation);
                }
            }
            lastKeyPosition = selectedPosition;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updatePivot();
    }

    /**
     * Puts the pivot at the center of the first child, e.g. a 200 x 60 first tab gives pivot (100,
     * 30), so scaling shrinks and grows toward it; with no children nothing changes.
     */
    public final void updatePivot() {
        if (getChildCount() >= 1) {
            View child = getChildAt(0);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            setPivotX(width / 2);
            setPivotY(height / 2);
        }
    }

    /**
     * Checks only whether a direct child is itself focused, not whether focus sits deeper inside
     * one.
     */
    public final boolean hasFocusedChild() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).isFocused()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    public void setKeyPadListener(KeyPadListener keyPadListener) {
        this.keyPadListener = keyPadListener;
    }

    public interface KeyPadListener {
        boolean onKeyPadMove(View tabView, boolean down);
    }

    public void setCurrentChildFocusStatus(boolean hasFocus) {
        View focusedChild = getFocusedChild();
        if (focusedChild instanceof TabItem) {
            ((BaseTabItemView) focusedChild).setViewSelected(hasFocus);
        }
    }

    /**
     * Clears the selection and undoes any scaling on the focused tab by setting both scales back
     * to 1.
     */
    public final void resetFocusedChild() {
        View focusedChild = getFocusedChild();
        if (focusedChild instanceof BaseTabItemView){
            BaseTabItemView view = (BaseTabItemView) focusedChild;
            view.setViewSelected(false);
            view.setScaleX(1);
            view.setScaleY(1);
        }
    }

}
