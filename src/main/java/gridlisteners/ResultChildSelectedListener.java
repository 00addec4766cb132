package gridlisteners;

import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;
import com.ralsadex.waterfall.overseas.ui.search.SearchFragment;

/**
 * The child-selected listener of the search result grid; it holds the search page.
 */
public final class ResultChildSelectedListener implements CustomVerticalGridView.ChildSelectedListener {
    public final SearchFragment fragment;

    public ResultChildSelectedListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
