package searchui;

import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.KeyboardUtils;
import com.ralsadex.waterfall.overseas.ui.search.SearchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The search key of the input: closes the keyboard and searches for the typed text (an empty
 * text searches nothing).
 */
public final class SearchClickListener implements Function1<String, Unit> {
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String text) {
        fragment.dismissSoftInput();
        KeyboardUtils.hideSoftInput(fragment.searchInputView.getEdtSearch());
        if (!TextUtils.isEmpty(text)) {
            fragment.setMKeyword(text);
            SearchFragment.Companion.showLoading(fragment);
            fragment.getSearchVM().loadSearchResult(text, "", true);
        }
        return Unit.INSTANCE;
    }
}
