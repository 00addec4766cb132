package tv.launcher.overseas.app.ui.search.view;

import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordItem;

/**
 * Hears a click on a suggested keyword.
 */
public interface SuggestView {
    void onKeywordClick(KeywordItem item);
}
