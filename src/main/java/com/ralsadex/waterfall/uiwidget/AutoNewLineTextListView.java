/*
 * Lays out keyword suggestion views left to right in rows that wrap. onMeasure builds a
 * KeywordSuggestView for each adapter position not yet cached, stores it in items, measures every
 * child, and simulates the row wrapping to get its own height. onLayout then places the cached
 * items with the same wrapping rule. setAdapter and clear drop every child and the cache, so the
 * next measure rebuilds them from the adapter, which must be a
 * SearchParentFragment.KeywordSuggestAdapter.
 */
package com.ralsadex.waterfall.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem;
import com.ralsadex.waterfall.overseas.ui.searchV3.fragment.SearchParentFragment;

import shared.common.app.main.search.view.keyword.KeywordSuggestView;
import shared.common.app.widget.SearchCallback;

import java.util.ArrayList;
import java.util.List;

public class AutoNewLineTextListView extends ViewGroup implements SearchCallback {

    /**
     * onMeasure casts this to SearchParentFragment.KeywordSuggestAdapter when it builds new
     * children.
     */
    public Adapter adapter;
    /**
     * The gap in pixels between children on one row. The setters do not request layout, so a new
     * value takes effect on the next layout pass.
     */
    public int itemHorizontalSpace = 20;
    public int itemVerticalSpace = 0;
    /**
     * Children in adapter order. onLayout reads items.get(i) for every adapter position, so
     * onMeasure must have filled the list first.
     */
    public List<View> items = new ArrayList<>();


    public AutoNewLineTextListView(Context context) {
        super(context);
    }

    public AutoNewLineTextListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoNewLineTextListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public abstract static class Adapter{
        /**
         * Set by setAdapter and cleared on detach.
         */
        public SearchCallback view;
        public abstract int getCount();
    }

    /**
     * adapter must be non-null. The old children are dropped so that onMeasure builds them again
     * from this adapter.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        this.adapter.view = this;
        this.items.clear();
        this.removeAllViews();
        requestLayout();
    }

    public int getItemHorizontalSpace() {
        return itemHorizontalSpace;
    }

    public void setItemHorizontalSpace(int itemHorizontalSpace) {
        this.itemHorizontalSpace = itemHorizontalSpace;
    }

    public int getItemVerticalSpace() {
        return itemVerticalSpace;
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // MarginLayoutParams are required because measureChildWithMargins and onMeasure cast child
        // params to that type.
        return new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are kept, and any margins in p are lost.
        return new MarginLayoutParams(p.width, p.height);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(adapter!=null){
            adapter.view = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no adapter or no items, the size from super.onMeasure stands.
        if(adapter==null || adapter.getCount()==0){
            return;
        }
        int count = adapter.getCount();
        int myWidth = 0;
        int myHeight = 0;
        int childState = 0;
        // The width if every child sat on one line: padding plus each child's width and margins
        // plus a gap. The last gap is taken off below. With 20 of padding, children 100 and 80
        // wide and a gap of 20, the total is 240, minus 20 gives 220.
        int w = getPaddingStart() + getPaddingEnd();
        for (int i = 0; i < count; i++) {
            //这里这是简单的对itemview的measure设置和测量，如果itemview需要其他特殊处理，可重新设计该类。
            boolean isNew = i >= items.size();
            // Cached children are reused as they are, so changed words only appear after
            // setAdapter or clear. A new first child sends focus up to the voice input's keyboard
            // search view.
            KeywordSuggestView suggestView = isNew ? new KeywordSuggestView(getContext()) : (KeywordSuggestView) items.get(i);
            if (isNew) {
                suggestView.setSuggestClickListener(((SearchParentFragment.KeywordSuggestAdapter)(adapter)).getFragment());
                suggestView.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (i == 0) {
                    final SearchParentFragment frag = ((SearchParentFragment.KeywordSuggestAdapter)(adapter)).getFragment();
                    suggestView.setNextFocusUpId(frag.voiceInputView.getKeyBoardSearchViewId());
                }
                final KeywordItem item = ((SearchParentFragment.KeywordSuggestAdapter)adapter).suggestWords.get(i);
                suggestView.keywordItem = item;
                suggestView.wordView.setText(item.getWord());
                addView(suggestView);
            }
            measureChildWithMargins(suggestView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) suggestView.getLayoutParams();
            int child1Width = suggestView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            w += child1Width + itemHorizontalSpace;
            childState = combineMeasuredStates(childState,suggestView.getMeasuredState());
            if (isNew) {
                items.add(suggestView);
            }
        }

        // Under an AT_MOST spec this is capped at the available width and flagged too small. That
        // result becomes the row limit used below.
        myWidth = ViewGroup.resolveSizeAndState(w-itemHorizontalSpace,widthMeasureSpec,childState);
        //计算自己测量高度。不能简单的累加
        final int maxWidth = myWidth;
        int newLineWidth = getPaddingStart() + getPaddingEnd();
        int maxHeight = 0;
        for (int i = 0; i < count; i++) {
            // The first item of the list gets no leading gap, and neither does an item that starts
            // a new row, since newLineWidth is reset without one.
            int margin = (i==0?0:itemHorizontalSpace);
            View item = items.get(i);
            if(item.getMeasuredHeight()>maxHeight){
                maxHeight=item.getMeasuredHeight();
            }
            // With a limit of 220, padding 20, a gap of 20 and children 100, 80 and 90: the first
            // gives 120 and the second gives 220, which still fits. The third would reach 330, so
            // it wraps and the first row's height is added.
            if (item.getMeasuredWidth() + newLineWidth + margin > maxWidth) {
                //换行，前面的width计算作废,重新计算宽度
                newLineWidth =  getPaddingStart() + getPaddingEnd() + item.getMeasuredWidth();
                //新行,可以考虑调整到item的bottom
                myHeight += maxHeight+itemVerticalSpace;
                maxHeight = item.getMeasuredHeight();
                //重置
            } else {
                // Each gap is added with its child, as onLayout does.
                newLineWidth = newLineWidth + margin + item.getMeasuredWidth();
            }
        }




        // Adds the height of the last row, which the loop never adds.
        myHeight+=maxHeight;
        myHeight += getPaddingTop() + getPaddingBottom();
        int measuredHeight = Math.max(myHeight, maxHeight);

        setMeasuredDimension(myWidth, measuredHeight);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int count = adapter.getCount();
        // A row starts at the left padding, and each placed child moves the x position on by its
        // width plus itemHorizontalSpace.
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int width = getMeasuredWidth();
        int newLineTotalWidth = parentLeft;
        int newLineTop = parentTop;
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
           View item = items.get(i);
            int realLeft = 0;
            // A child that exactly reaches the width minus the right padding stays on the line.
            if (item.getMeasuredWidth()+realLeft + newLineTotalWidth + getPaddingRight() <= width) {
                item.layout(newLineTotalWidth, newLineTop, newLineTotalWidth + item.getMeasuredWidth(), newLineTop + item.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
                newLineTotalWidth = newLineTotalWidth + item.getMeasuredWidth() +itemHorizontalSpace;
            } else {
                // The child that wraps is placed with no fit check. A child wider than the row
                // gets a row of its own and overflows.
                newLineTotalWidth = getPaddingLeft();
                // The new row's top moves down by the tallest child in the row above.
                newLineTop = newLineTop + itemVerticalSpace + rowHeight;
                rowHeight = item.getMeasuredHeight();
                item.layout(newLineTotalWidth, newLineTop, newLineTotalWidth + item.getMeasuredWidth(),
                        newLineTop + item.getMeasuredHeight());
                newLineTotalWidth = newLineTotalWidth + item.getMeasuredWidth()+itemHorizontalSpace;
            }
        }

    }

    @Override
    public void clear() {
        this.items.clear();
        this.removeAllViews();
        requestLayout();
    }
}
