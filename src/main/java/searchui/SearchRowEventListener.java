package searchui;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.ralsadex.waterfall.overseas.leanback.CustomListRowPresenter;
import com.ralsadex.waterfall.overseas.ui.search.SearchFragment;

import row.DataRow;

/**
 * Row events of the search result rows: each newly bound row asks for an exposure report of the
 * visible rows.
 */
public final class SearchRowEventListener implements CustomListRowPresenter.RowEventListener {
    public final SearchFragment fragment;

    public SearchRowEventListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRowBound(Presenter.ViewHolder holder, ArrayObjectAdapter rowAdapter, DataRow dataRow) {
        fragment.exposeBlockView();
    }
}
