package app.core.module.main.search.result.suggest;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ralsadex.waterfall.overseas.bean.search.VoiceSearchResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of a voice search: the parsed result (null when the body is empty) or the failure goes
 * to the presenter's page.
 */
public final class VoiceSearchCallback implements Callback {
    public final VoiceSearchPresenter presenter;
    public final String keyword;

    public VoiceSearchCallback(VoiceSearchPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (presenter.view != null) {
            presenter.view.onVoiceError(e);
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            VoiceSearchResult result = response.body() == null ? null
                    : new Gson().fromJson(response.body().string(), VoiceSearchResult.class);
            if (presenter.view != null) {
                presenter.view.onVoiceResult(result, keyword);
            }
        } catch (Exception e) {
            if (presenter.view != null) {
                presenter.view.onVoiceError(e);
            }
        }
    }
}
