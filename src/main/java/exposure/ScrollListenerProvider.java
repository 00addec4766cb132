/*
 * Exposes a RecyclerView scroll listener for another component to attach.
 */
package exposure;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides ScrollListener.
 */
public interface ScrollListenerProvider {

     RecyclerView.OnScrollListener getScrollListener();
}
