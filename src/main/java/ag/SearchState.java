package ag;

import com.ralsadex.waterfall.overseas.ui.search.model.SearchDataV3;

/**
 * The paging state of the in-home search that SearchVM mutates and posts: the keyword and
 * suggestion id asked for, the number of the last page loaded, whether a load runs, whether the
 * last load was a refresh, and its answer (null when a refresh failed or found nothing).
 */
public final class SearchState {
    public int page;
    public boolean isLoading;
    public String keyword;
    public String suggestId;
    public boolean refresh;
    public SearchDataV3 data;
}
