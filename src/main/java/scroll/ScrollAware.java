/*
 * A row content that wants the scroll events of the grid holding it: the grid's presenter adds
 * its scroll listener to the grid.
 */
package scroll;

import androidx.recyclerview.widget.RecyclerView;

public interface ScrollAware {

    RecyclerView.OnScrollListener getScrollListener();
}
