/*
 * Lays its children out in one horizontal row and scrolls between up to three panels, found by ids
 * given in XML attributes. When focus enters a panel, the view records its position (1 to 3),
 * scrolls that panel's left edge into view over 150 ms with a Scroller and notifies the
 * SelectListener. computeScroll applies the Scroller offset on every frame. The Scroller and the
 * panel ids are only set up when the attribute constructor receives non-null attrs, and the focus
 * and scroll methods depend on them.
 */
package com.ralsadex.waterfall.overseas.widget.search_v2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.ralsadex.waterfall.overseas.R;

import constants.AnimationConstants;

/**
 * 搜索列表容器
 */
public class SearchContainerView extends ViewGroup {

    /**
     * The direct child that last took focus; focus moving again within that same child returns
     * early.
     */
    public View lastFocusedView;

    public interface SelectListener{
        void onPositionChanged();
    }

    public ViewGroup firstPanel;
    public ViewGroup secondPanel;
    public ViewGroup thirdPanel;

    public int firstPanelId;
    public int secondPanelId;
    public int thirdPanelId;

    /**
     * 1-based index of the panel in view: 1 is the first, 2 the second and 3 the third.
     */
    public int currentPosition = 1;

    /**
     * Only the value 2 has an effect: it jumps to the second panel.
     */
    public int defaultPosition = 0;

    public Scroller scroller;

    public SelectListener selectListener;

    public SearchContainerView(Context context) {
        super(context);
    }

    public SearchContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context,attrs);
    }


    public void readAttributes(Context context,AttributeSet attrs){
        if(attrs == null){
            return;
        }

        scroller = new Scroller(context);

        // A missing attribute gives id 0, and an id of 0 means that panel is never looked up.
        TypedArray resources = context.obtainStyledAttributes(attrs, R.styleable.SearchContainerView);
        firstPanelId = resources.getResourceId(R.styleable.SearchContainerView_child_one,0);
        secondPanelId = resources.getResourceId(R.styleable.SearchContainerView_child_two,0);
        thirdPanelId = resources.getResourceId(R.styleable.SearchContainerView_child_three,0);

        resources.recycle();
    }

    public int getCurrentPosition(){
        return currentPosition;
    }


    public void setSelectListener(SelectListener listener){
        this.selectListener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Only onFinishInflate assigns these references, so after detaching, focus changes match
        // no panel and no longer scroll.
        firstPanel = null;
        secondPanel = null;
        thirdPanel = null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Runs after inflation so that the child views exist to be found.
        if(firstPanelId != 0){
            firstPanel = findViewById(firstPanelId);
        }
        if(secondPanelId != 0){
            secondPanel = findViewById(secondPanelId);
        }
        if(thirdPanelId != 0){
            thirdPanel = findViewById(thirdPanelId);
        }

        // Requires firstPanel to be resolved, because scrollToSecondPanel reads its layout width.
        if(defaultPosition == 2){
            scrollToSecondPanel();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Children go left to right at the top edge, each starting at the previous child's right
        // edge plus its own left margin; right margins are not added. For example, a 100px child
        // with a 10px left margin spans 10..110, and a next child with a 5px margin starts at 115.
        int currentLeft = 0;
        int currentTop = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            ViewGroup.LayoutParams lp = childView.getLayoutParams();
            int childLeft = currentLeft;
            int childTop = currentTop;
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams margin = (MarginLayoutParams) lp;
                childLeft = currentLeft + margin.leftMargin;
                childTop = currentTop + margin.topMargin;
            }
            int childRight = childLeft + childView.getMeasuredWidth();
            int childBottom = childTop + childView.getMeasuredHeight();
            childView.layout(childLeft, childTop, childRight, childBottom);
            currentLeft = childRight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int needWidth = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View childView = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();

            // MATCH_PARENT is rewritten on the child's own params to SCREEN_WIDTH before
            // measuring, so such a panel is one screen wide, and the change stays on its params.
            if(layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT){
                layoutParams.width = AnimationConstants.SCREEN_WIDTH;
            }
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            needWidth += childView.getMeasuredWidth();
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams margin = (MarginLayoutParams) layoutParams;
                needWidth += margin.leftMargin;
                needWidth += margin.rightMargin;
            }
        }

        // The width is the sum of child widths and margins, so the row can be wider than the
        // screen; the height is this view's layout-param height, not the measure spec.
        setMeasuredDimension(needWidth,getLayoutParams().height);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if(lastFocusedView == child){
            return;
        }
        // A running scroll is stopped where it is, so the next scroll starts from the current
        // offset.
        if(!scroller.isFinished()){
            scroller.forceFinished(true);
        }
        lastFocusedView = child;
        if(child == firstPanel){
            if(firstPanel != null){
                currentPosition = 1;
                // The distance is the panel's left edge minus the current offset, which puts that
                // edge at the container's left. For example, at offset 0 with the panel at 1920,
                // dx is 1920.
                smoothScrollBy(firstPanel.getLeft() - scroller.getCurrX());

                if(selectListener!=null){
                    selectListener.onPositionChanged();
                }
            }
        }else if(child == secondPanel){
            if(secondPanel != null){
                // lastFocusedView is already set, so a nested requestChildFocus triggered by this
                // call returns at the early check.
                secondPanel.requestFocus();
                currentPosition = 2;
                smoothScrollBy(secondPanel.getLeft() - scroller.getCurrX());

                if(selectListener!=null){
                    selectListener.onPositionChanged();
                }
            }
        }else if(child == thirdPanel){
            if(thirdPanel != null){
                currentPosition = 3;
                smoothScrollBy(thirdPanel.getLeft() - scroller.getCurrX());

                if(selectListener!=null){
                    selectListener.onPositionChanged();
                }
            }
        }
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;

        // Requires firstPanel and the scroller to exist already, as scrollToSecondPanel uses both.
        if(defaultPosition == 2){
            scrollToSecondPanel();
        }
    }

    public void scrollToSecondPanel(){
        // The scroll distance is the first panel's layout width, ignoring margins, and the 1 ms
        // duration makes the move effectively an instant jump.
        int toX = firstPanel.getLayoutParams().width;
        scroller.startScroll(scroller.getCurrX (), scroller.getCurrY(),toX,0,1);
        invalidate();
    }

    public void smoothScrollBy(int dx){
        scroller.startScroll(scroller.getCurrX(),0, dx,0,150);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame advances the Scroller and applies its offset, and postInvalidate asks for the
        // next frame until the scroll finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        // From the first panel, moving right always goes to the second panel, whatever the default
        // search found.
        if(direction == FOCUS_RIGHT && currentPosition == 1){
            return secondPanel;
        }

        return view;
    }
}
