package app.core.module.main.search.result;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.bean.search_v2.SearchLeftRowInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of a load-more request for one result row: the next items go to the page; a failed or
 * unreadable answer only ends the loading state.
 */
public final class LoadMoreCallback implements Callback {
    public final SearchPresenter presenter;
    public final String code;

    public LoadMoreCallback(SearchPresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        presenter.loading = false;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            SearchLeftRowInfo info = new Gson().fromJson(response.body().string(), SearchLeftRowInfo.class);
            if (info != null && presenter.view != null) {
                presenter.view.onRowDataLoaded(code, info);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.loading = false;
    }
}
