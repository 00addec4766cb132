package bg;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.ui.search.view.SearchInputView;

import kotlin.jvm.functions.Function1;

/**
 * The search key of the soft keyboard: hands the typed text to the bar's search click callback.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final SearchInputView searchInputView;

    public SearchActionListener(SearchInputView searchInputView) {
        this.searchInputView = searchInputView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        Function1<String, kotlin.Unit> callback = searchInputView.getSearchClickCallback();
        if (callback != null) {
            callback.invoke(v.getText() == null ? "" : v.getText().toString());
        }
        return true;
    }
}
