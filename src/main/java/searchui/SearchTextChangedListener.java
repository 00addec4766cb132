package searchui;

import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.search.SearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Text typed in the input: a new text searches at once; clearing the text drops the results and
 * shows the recommendations again.
 */
public final class SearchTextChangedListener implements Function1<String, Unit> {
    public final SearchFragment fragment;

    public SearchTextChangedListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String text) {
        if (text.equals(fragment.getMKeyword())) {
            return Unit.INSTANCE;
        }
        fragment.setMKeyword(text);
        if (text.isEmpty()) {
            ArrayObjectAdapter adapter =
                    (ArrayObjectAdapter) fragment.mGridView.getTag(R.id.search_browse_content_list);
            adapter.clear();
            fragment.noDataView.setVisibility(View.GONE);
            fragment.searchInputView.getEdtSearch().setSearchSize(-1);
            fragment.getSearchVM().loadRecommendData(true);
        } else {
            SearchFragment.Companion.showLoading(fragment);
            fragment.getSearchVM().loadSearchResult(text, "", true);
        }
        return Unit.INSTANCE;
    }
}
