/*
 * A RecyclerView that calls a listener whenever a scroll event leaves the last adapter item
 * visible. Its built-in scroll listener checks isAtBottom on each onScrolled and forwards to the
 * registered OnBottomRefreshListener. setOnBottomRefreshListener attaches or detaches that scroll
 * listener.
 */
package com.ralsadex.browser.portal.browse.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class XRecyclerView extends RecyclerView {

    // 判断是否已滑动到列表底部
    public static final boolean isAtBottom(XRecyclerView recyclerView) {
        int lastVisiblePosition = recyclerView.getLastVisibleItemPosition();
        Adapter adapter = recyclerView.getAdapter();
        Integer itemCount;
        if (adapter == null) {
            itemCount = null;
        } else {
            itemCount = adapter.getItemCount();
        }

        // True only with a non-empty adapter and either a single item or the last item visible.
        // For example, 20 items with last visible position 19 gives true, and position 18 gives
        // false.
        return itemCount != null && itemCount.intValue() > 0 && (itemCount.intValue() == 1 || lastVisiblePosition != -1 && lastVisiblePosition == itemCount.intValue() - 1);
    }
        
    private final int getLastVisibleItemPosition() {
        LayoutManager layoutManager = this.getLayoutManager();
        // Layout managers that are not LinearLayoutManager or a subclass, and a missing one, yield
        // -1, so the bottom is then detected only for a one-item list.
        return layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() : -1;
    }
    
    public final void setOnBottomRefreshListener(@Nullable OnBottomRefreshListener listener) {
        this.onBottomRefreshListener = listener;
        if (this.scrollListener != null) {
            if (listener != null) {
                // Removing before adding keeps a single registration, so repeated calls do not
                // multiply callbacks.
                this.removeOnScrollListener(this.scrollListener);
                this.addOnScrollListener(this.scrollListener);
            } else {
                this.removeOnScrollListener(this.scrollListener);
            }
        }

    }
    
    public XRecyclerView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }
    
    public OnBottomRefreshListener onBottomRefreshListener;
    public OnScrollListener scrollListener = (new OnScrollListener() {
        public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Fires on every scroll event while the bottom stays visible, so onBottomReached can
            // run many times in a row.
            if (isAtBottom(XRecyclerView.this)) {
                OnBottomRefreshListener listener = XRecyclerView.this.onBottomRefreshListener;
                if (listener != null) {
                    listener.onBottomReached();
                }
            }

        }
    });

    public interface OnBottomRefreshListener {
        void onBottomReached();
    }

}
