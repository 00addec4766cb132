package listeners;

import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.waterfall.overseas.leanback.CustomListRowPresenter;
import com.ralsadex.waterfall.overseas.ui.search.SearchFragment;

/**
 * Item selection in a search result row: the visible rows are reported as exposed again.
 */
public final class SearchRowItemSelectedListener implements CustomListRowPresenter.RowItemSelectedListener {
    public final SearchFragment fragment;

    public SearchRowItemSelectedListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChildSelected2(ViewGroup parent, View view, int position, long id) {
        fragment.exposeBlockView();
    }
}
