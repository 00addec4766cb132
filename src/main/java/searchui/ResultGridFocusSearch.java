package searchui;

import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;

/**
 * The focus-search listener of the search result grid; one shared instance.
 */
public final class ResultGridFocusSearch implements CustomVerticalGridView.OnFocusSearchListener {
    public static final ResultGridFocusSearch INSTANCE = new ResultGridFocusSearch();

    private ResultGridFocusSearch() {
    }
}
