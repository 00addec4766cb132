package searchui;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.lifecycle.Observer;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.search.SearchFragment;

import java.util.List;

import row.ColumnData2;

/**
 * Appends each page of recommendation rows to the result grid while no keyword is searched.
 */
public final class RecommendResultObserver implements Observer<List<ColumnData2>> {
    public final SearchFragment fragment;

    public RecommendResultObserver(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<ColumnData2> rows) {
        if (rows == null || !fragment.getMKeyword().isEmpty()) {
            return;
        }
        ArrayObjectAdapter adapter =
                (ArrayObjectAdapter) fragment.mGridView.getTag(R.id.search_browse_content_list);
        adapter.addAll(adapter.size(), rows);
        fragment.searchInputView.getEdtSearch().setSearchRecommendData(adapter.size());
        fragment.exposeBlockView();
    }
}
