package tv.launcher.overseas.app.ui.search;

import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordResult;

import mvp.MvpPresenter;

/**
 * The search entry's presenter: the page that receives the keyword suggestions.
 */
public final class SuggestPresenter extends MvpPresenter {
    public SuggestPresenterView view;

    /** The page that shows the suggestions for the keyword asked for. */
    public interface SuggestPresenterView {
        void onSuggestResult(KeywordResult keywordResult, String keyword);
    }
}
