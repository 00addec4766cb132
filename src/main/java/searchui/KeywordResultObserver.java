package searchui;

import androidx.lifecycle.Observer;

import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordResult;
import com.ralsadex.waterfall.overseas.ui.search.SearchFragment;

/**
 * Fills the keyword row with the suggested words and tells the input how many there are.
 */
public final class KeywordResultObserver implements Observer<KeywordResult> {
    public final SearchFragment fragment;

    public KeywordResultObserver(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(KeywordResult result) {
        fragment.keywordAdapter.clear();
        if (result != null && result.getResult() != null && !result.getResult().isEmpty()) {
            fragment.keywordAdapter.addAll(0, result.getResult());
            fragment.searchInputView.getEdtSearch().setSearchKeywords(result.getResult().size());
        } else {
            fragment.searchInputView.getEdtSearch().setSearchKeywords(-1);
        }
    }
}
