/*
 * A tab row for a history or favorites screen that adds two behaviors to HorizontalTabView: moving
 * down from an empty list sends focus to the screen's empty view, and a scroll onto the last item
 * starts loading the next page. Both work by casting the registered listeners back to the fragment
 * that owns the list.
 */
package com.ralsadex.waterfall.overseas.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;

import history2.HistoryMediaListener;

public class HorizontalMediaView extends HorizontalTabView{
    public MediaViewListener rightClickListener;
    public FocusSearchListener focusSearchListener;

    public HorizontalMediaView(Context context) {
        super(context);
    }

    public HorizontalMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final View focusSearch(View focused, int direction) {
        if (focusSearchListener != null){
            // The focus listener must be a HistoryOrFavFragment; any other implementation fails
            // this cast.
            HistoryOrFavFragment fragment = (HistoryOrFavFragment) focusSearchListener;
            // With an empty list, moving down hands focus to the fragment's empty view
            if (direction == View.FOCUS_DOWN && fragment.rowAdapter.size() == 0) {
                fragment.emptyLayout.requestFocus();
                // Returning the current view keeps the framework from moving focus anywhere else
                // after the request above.
                return focused;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        if (event.getAction() == 0) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
                if (getSelectedPosition() == getLayoutManager().getItemCount() - 1){
                    if (rightClickListener != null){
                        // Reaching the last item loads the next page
                        HistoryOrFavFragment fragment = ((HistoryMediaListener) rightClickListener).fragment;
                        // canLoadMore stops repeated scroll events from starting a second load;
                        // the loading flag is set before loadMore runs.
                        if (fragment.loadMoreState.canLoadMore()) {
                            fragment.setLoadingMore(true);
                            fragment.loadMore();
                        }
                    }
                }
            }
        }
    }

    public void setOnFocusSearchInterface(FocusSearchListener listener){
        this.focusSearchListener = listener;
    }
    
    public void setOnRightClickInterface(MediaViewListener listener){
        this.rightClickListener = listener;
    }

    public interface FocusSearchListener {
    }
    
    /**
     * Both interfaces are empty markers; the objects passed in are cast to concrete types where
     * they are used.
     */
    public interface MediaViewListener {
    }
}
