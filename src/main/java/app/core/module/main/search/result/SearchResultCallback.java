package app.core.module.main.search.result;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of a keyword search: the parsed result (null when the body is empty) or the failure
 * goes to the presenter's page.
 */
public final class SearchResultCallback implements Callback {
    public final SearchPresenter presenter;
    public final String keyword;

    public SearchResultCallback(SearchPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (presenter.view != null) {
            presenter.view.onSearchError(e);
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            SearchData data = response.body() == null ? null
                    : new Gson().fromJson(response.body().string(), SearchData.class);
            if (presenter.view != null) {
                presenter.view.onSearchResult(data, keyword);
            }
        } catch (Exception e) {
            if (presenter.view != null) {
                presenter.view.onSearchError(e);
            }
        }
    }
}
