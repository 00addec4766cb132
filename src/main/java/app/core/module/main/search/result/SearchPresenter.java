package app.core.module.main.search.result;

import com.ralsadex.waterfall.overseas.bean.search_v2.SearchData;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchLeftRowInfo;

import mvp.MvpPresenter;

/**
 * The text search result page's presenter: the page it answers and whether a load-more request
 * runs.
 */
public final class SearchPresenter extends MvpPresenter {
    public ViewCallback view;
    public boolean loading;

    /** The page that receives the answers of the search requests. */
    public interface ViewCallback {
        void onSearchResult(SearchData data, String keyword);

        void onSearchError(Exception e);

        void onRowDataLoaded(String code, SearchLeftRowInfo result);
    }
}
