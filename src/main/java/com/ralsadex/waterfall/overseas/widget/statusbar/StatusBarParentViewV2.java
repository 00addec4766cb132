/*
 * Hosts the status bar row, fills the nested StatusBarParentView with its items after inflation,
 * and manages focus at the bar's edges. The first time focus enters, every BaseStatusBarItem among
 * the direct children and among the children of a nested StatusBarParentView is marked selected.
 * When a focus search resolves to a view that is not a direct child, the same items are unmarked.
 * The focusHandled flag links these two steps, so each runs once per visit. A focus search that
 * leaves the bar can be redirected by the OnFocusSearchFailedListener.
 */
package com.ralsadex.waterfall.overseas.widget.statusbar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.shared.res.ResId;
import lib.common.core.app.anim.interpolator.BezierInterpolator;
import lib.common.core.app.util.Dimens;
import lib.common.core.app.util.FeatureFlags;
import lib.common.core.app.widget.listener.OnFocusSearchFailedListener;

public class StatusBarParentViewV2 extends RelativeLayout {
    public OnFocusSearchFailedListener focusSearchFailedListener;
    public MediaStatusItem mediaStatusItem;
    public StatusBarParentView statusBarView;
    public boolean focusHandled;
    public Context context;

    public AnimatorSet showAnimatorSet = new AnimatorSet();
    public AnimatorSet hideAnimatorSet = new AnimatorSet();

    public StatusBarParentViewV2(Context context) {
        this(context,null);
    }

    public StatusBarParentViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = getContext();
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // A pivot at the top-left corner makes any scaling of this view grow right and down from
        // that corner.
        this.setPivotX(0);
        this.setPivotY(0);
        this.setPadding(Dimens.paddingStart,Dimens.paddingTop,0,Dimens.paddingBottom);

        // Both sets share a 350 ms duration and the same Bezier easing curve.
        showAnimatorSet.setDuration(350);
        showAnimatorSet.setInterpolator(new BezierInterpolator(0.22f,1,0.36f,1));

        hideAnimatorSet.setDuration(350);
        hideAnimatorSet.setInterpolator(new BezierInterpolator(0.22f,1,0.36f,1));

    }

    private void setStartParams(SearchStatusWithTextBarItem view){
        //初始值为0,offset
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0,Dimens.translationYOffset);
        ObjectAnimator.ofFloat(view,View.SCALE_X,0.9f,1f);
        ObjectAnimator.ofFloat(view,View.SCALE_Y,0.9f,1f);
    }

    private void setEndParams(SearchStatusWithTextBarItem view){
        //初始值为offset,0
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, Dimens.translationYOffset,0);
        ObjectAnimator.ofFloat(view,View.SCALE_X,1f,0.9f);
        ObjectAnimator.ofFloat(view,View.SCALE_Y,1f,0.9f);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key codes are matched without checking the action, so both down and up events are
        // consumed where the code returns true. Up is always consumed, so focus never moves upward
        // from here; left is consumed at position 0 and right at position 3.
        int keyCode = event.getKeyCode();
        switch (keyCode){
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if(getSelectPosition()==0){
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if(getSelectPosition() == 3){
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The inflated layout must contain a StatusBarParentView with id status_bar; it lets its
        // descendants take focus before itself.
        statusBarView = findViewById(ResId.status_bar);
        statusBarView.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        //init items
        mediaStatusItem = new MediaStatusItem(context,null);
        // Items go into statusBarView in the order media, then the optional setting item, then
        // time.
        mediaStatusItem.setId(1001);
        mediaStatusItem.setNextFocusLeftId(1002);
        statusBarView.addItem(mediaStatusItem);


        // The setting item is added only when FeatureFlags.settingItemEnabled is set, so
        // statusBarView receives two or three items here.
        if (FeatureFlags.settingItemEnabled){
            SettingStatusItem setting = new SettingStatusItem(context, null);
            statusBarView.addItem(setting);
        }

        TimeStatusItemView timeView = new TimeStatusItemView(context);
        timeView.setSingleLine();
        // The time view is not focusable, so key navigation never lands on it.
        timeView.setFocusable(false);
        timeView.setTextSize(15);
        timeView.setPadding(15, -5, 0, 0);
        statusBarView.addItem(timeView);
    }

    public int getItemViewCount(){
        return getChildCount();
    }

    /**
     * Returns 0 as soon as any direct child is focused. Otherwise it returns the position reported
     * by statusBarView, or -1 when this view has no children. dispatchKeyEvent uses the result to
     * block left at 0 and right at 3.
     */
    public int getSelectPosition(){
        int selectPosition = -1;
        int count = getChildCount();
        Log.d(TAG, "count:" + count);
        for(int i = 0;i<count;i++){
            boolean focused = getChildAt(i).isFocused();
            if(focused){
                return 0;
            }
            selectPosition = statusBarView.getSelectPosition();
        }

        return selectPosition;
    }

    private final static String TAG = "StatusBarParentViewV2";

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // focusHandled limits the marking to the first focus entry; later moves inside the bar
        // only run super. Items are reached through direct children and one nested level of
        // StatusBarParentView.
        if(!focusHandled){
            int childCount = getChildCount();
            for(int i = 0;i<childCount;i++){
                View view = getChildAt(i);
                if(view instanceof BaseStatusBarItem){
                    ((BaseStatusBarItem) view).setItemSelected(true);
                }

                if (view instanceof StatusBarParentView){
                    StatusBarParentView parentView = (StatusBarParentView) view;
                    for (int j = 0; j < parentView.getChildCount(); j++) {
                        View itemView = parentView.getChildAt(j);

                        if (itemView instanceof BaseStatusBarItem){
                            ((BaseStatusBarItem) itemView).setItemSelected(true);
                        }
                    }
                }
            }

            focusHandled = true;
        }
    }

    /**
     * Scans direct children only and returns the first search item found, or null when none is a
     * direct child.
     */
    public SearchStatusWithTextBarItem getSearchBarItem(){
        int childCount = getChildCount();
        for(int i = 0;i<childCount;i++){
            View view = getChildAt(i);

            if(view instanceof SearchStatusWithTextBarItem){
                return (SearchStatusWithTextBarItem) view;
            }
        }

        return null;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View result = super.focusSearch(focused, direction);
        // Any result that is not a direct child of this view, including a null result, counts as
        // focus leaving.
        if(indexOfChild(result)==-1){
            if(focusHandled){
                //focus will leave
                //set status item selected = false
                int childCount = getChildCount();
                for(int i = 0;i<childCount;i++){
                    View view = getChildAt(i);
                    if(view instanceof BaseStatusBarItem){
                        ((BaseStatusBarItem) view).setItemSelected(false);
                    }

                    if (view instanceof StatusBarParentView){
                        StatusBarParentView parentView = (StatusBarParentView) view;
                        for (int j = 0; j < parentView.getChildCount(); j++) {
                            View itemView = parentView.getChildAt(j);

                            if (itemView instanceof BaseStatusBarItem){
                                ((BaseStatusBarItem) itemView).setItemSelected(false);
                            }
                        }
                    }
                }
                // Clearing the flag lets the next requestChildFocus mark the items selected again.
                focusHandled = false;

            }

            if(focusSearchFailedListener!=null){
                // The listener's return value replaces the default search result, so a caller
                // chooses where focus goes when it leaves the bar.
                return focusSearchFailedListener.onFocusSearchFailed(focused,direction,result);
            }
        }else{
            return result;
        }

        return result;
    }

    public void setOnFocusSearchFailedListener(OnFocusSearchFailedListener listener){
        this.focusSearchFailedListener = listener;
    }


}
