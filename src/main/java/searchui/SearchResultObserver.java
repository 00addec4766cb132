package searchui;

import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.lifecycle.Observer;

import ag.SearchState;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchItemInfo;
import com.ralsadex.waterfall.overseas.ui.search.SearchFragment;

import java.util.List;

import row.DataRow;

/**
 * Shows a search answer: a refresh replaces the grid with one result row under the result tips
 * (or the no-data view when nothing was found), a further page adds a row below.
 */
public final class SearchResultObserver implements Observer<SearchState> {
    public final SearchFragment fragment;

    public SearchResultObserver(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SearchState state) {
        SearchFragment.Companion.hideLoading(fragment);
        if (state == null) {
            return;
        }
        ArrayObjectAdapter adapter =
                (ArrayObjectAdapter) fragment.mGridView.getTag(R.id.search_browse_content_list);
        List<SearchItemInfo> items = state.data == null || state.data.getResult() == null
                ? null : state.data.getResult().getItem();
        if (items == null || items.isEmpty()) {
            if (state.refresh) {
                adapter.clear();
                fragment.noDataView.setVisibility(View.VISIBLE);
                fragment.searchInputView.getEdtSearch().setSearchSize(-1);
            }
            return;
        }
        fragment.noDataView.setVisibility(View.GONE);
        DataRow row = new DataRow(items, "search");
        if (state.refresh) {
            adapter.clear();
            row.columnInfo = SearchFragment.Companion.buildResultTips(fragment, state.keyword);
        }
        adapter.add(row);
        fragment.searchInputView.getEdtSearch().setSearchSize(adapter.size());
        fragment.exposeBlockView();
    }
}
