package tv.launcher.overseas.app.ui.search;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.bean.search_v2.KeywordResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of a suggestion request: the parsed suggestions, with the keyword they were asked for,
 * go to the presenter's page; failures show nothing.
 */
public final class SuggestCallback implements Callback {
    public final SuggestPresenter presenter;
    public final String keyword;

    public SuggestCallback(SuggestPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            KeywordResult result = new Gson().fromJson(response.body().string(), KeywordResult.class);
            if (presenter.view != null) {
                presenter.view.onSuggestResult(result, keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
