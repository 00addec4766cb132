package listeners;

import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem;
import com.ralsadex.waterfall.overseas.leanback.BaseItemPresenter;
import com.ralsadex.waterfall.overseas.ui.search.SearchFragment;

/**
 * Click on a suggested keyword: searches for its word with its suggestion id.
 */
public final class KeywordClickListener implements BaseItemPresenter.OnItemClickListener {
    public final SearchFragment fragment;

    public KeywordClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(Object item) {
        if (item instanceof KeywordItem) {
            KeywordItem keyword = (KeywordItem) item;
            fragment.setMKeyword(keyword.getWord());
            SearchFragment.Companion.showLoading(fragment);
            fragment.getSearchVM().loadSearchResult(keyword.getWord(),
                    keyword.getId() == null ? "" : keyword.getId(), true);
        }
    }
}
