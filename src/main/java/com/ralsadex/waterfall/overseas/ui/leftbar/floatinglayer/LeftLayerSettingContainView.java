/*
 * Vertical side-bar panel that keeps its settings entries in an inner, bottom-aligned
 * itemContainer and holds D-pad focus inside it. The addView(View) and removeView overrides accept
 * only LayerBaseIconView children of container type 2 and route them into itemContainer. The
 * constructor's user mode, privacy and about entries therefore land there in that order. When
 * ConsentHolder's checker grants, focusSearch pins focus at the edges. dispatchKeyEvent consumes
 * the same edge keys plus Back, which navigates to 12 and cancels the handler's pending work.
 */
package com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.RtlCheck;
import com.ralsadex.ff.component.overseabase.base.util.QuitRunnable;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.main.MainActivity;

import util.ConsentHolder;

public class LeftLayerSettingContainView extends LinearLayout {

    /**
     * Main-thread handler carrying the delayed QuitRunnable posted in the constructor; Back clears
     * everything still queued on it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());


    public LinearLayout itemContainer;

    public LeftLayerSettingContainView(Context context) {
        this(context, null);
    }

    public LeftLayerSettingContainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftLayerSettingContainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.START);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setGravity(Gravity.BOTTOM);
        itemContainer.setFocusable(false);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.value_40);
        // Uses the two-argument addView, which is not overridden, so itemContainer itself is
        // attached directly. The one-argument overload below would drop it.
        addView(itemContainer, layoutParams);
        addView(new LayerUserModeView(context));
        addView(new LayerPrivacyView(context));
        addView(new LayerAboutView(context));
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
       //设置背景
        setBackgroundResource(RtlCheck.isRtl(context) ? R.drawable.bg_expand_right_item_shape : R.drawable.bg_expand_left_item_shape);
        // Posted 200 ms after construction with this view and 2. It is cancelled if Back is
        // handled before it runs.
        uiHandler.postDelayed(new QuitRunnable(this, 2), 200);
    }

    /**
     * Scans itemContainer's children in order and returns the first LayerUserModeView, or null
     * when there is none.
     */
    public LayerUserModeView getUserModeItem(){
        int i=0;
        int size= itemContainer.getChildCount();
        while (i<size){
            View child= itemContainer.getChildAt(i);
            if(child instanceof LayerUserModeView){
                return (LayerUserModeView) child;
            }
            i++;
        }
        return null;
    }

    @Override
    public final void removeView(View view) {
        // Any other view, including itemContainer and type 1 entries, is ignored rather than
        // removed.
        if (view instanceof LayerBaseIconView) {
            if (((LayerBaseIconView) view).getContainerType() == 2) {
                itemContainer.removeView(view);
            }
        }
    }

    @Override
    public final void addView(View child) {
        if (child instanceof LayerBaseIconView) {
            if (((LayerBaseIconView) child).getContainerType() == 2) {
                // Children of any other type are dropped without notice, so a LayerLiveView (type
                // 1) passed here is never shown.
                itemContainer.addView(child);
            }
        }
    }

    @Override
    public final View focusSearch(View focused, int direction) {
        int state = ConsentHolder.state;
        // When consent is not granted, every direction falls through to the normal focus search.
        if (ConsentHolder.ConsentState.instance.isGranted()) {
            if (direction == View.FOCUS_LEFT) {
                return focused;
            }
            if (direction == View.FOCUS_UP) {
                // With three items, Up on the first one (index 0) returns the focused view, so
                // focus stays put. Up from index 1 searches normally.
                if (itemContainer.getFocusedChild() != null && itemContainer.getFocusedChild() == itemContainer.getChildAt(0)) {
                    return focused;
                }
            }
            if (direction == View.FOCUS_DOWN) {
                if (itemContainer.getFocusedChild() != null && itemContainer.getFocusedChild() == itemContainer.getChildAt(itemContainer.getChildCount() - 1)) {
                    return focused;
                }
            }
            if (direction == View.FOCUS_RIGHT) {
                return focused;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        //屏蔽事件，防止穿透到底层
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Returns true for both the down and up events of left and right. Horizontal keys
            // never reach the views underneath, whatever the consent state.
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (itemContainer.getFocusedChild() != null && itemContainer.getFocusedChild() == itemContainer.getChildAt(0)) {
                return true;
            }
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (itemContainer.getFocusedChild() != null && itemContainer.getFocusedChild() == itemContainer.getChildAt(itemContainer.getChildCount() - 1)) {
                return true;
            }
        }

        // Back is consumed only when the panel sits in MainActivity and holds focus; otherwise it
        // goes on to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (getContext() instanceof MainActivity && hasFocus()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    LauncherApp.getInstance().homeViewManager.navigateTo(12);
                    // Clearing the handler drops the QuitRunnable if it has not run yet.
                    uiHandler.removeCallbacksAndMessages(null);
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }



}
