package watchnow;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetailResult;

import helper.JsonParser;
import id.Logger2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Hands the media detail answer to the watch-now presenter; a failure shows the network state. */
public final class MediaDetailCallback implements Callback {
    public final WatchNowDetailPresenter presenter;
    public final AtomicReference<String> userIdRef;

    public MediaDetailCallback(WatchNowDetailPresenter presenter, AtomicReference<String> userIdRef) {
        this.presenter = presenter;
        this.userIdRef = userIdRef;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Logger2.log("WatchNowDetailPresenter", "getMediaDetailById onFailure:" + e.getMessage());
        presenter.onDetailLoaded(null);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        MediaDetailResult result = null;
        if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
            String json = response.body().string();
            if (!TextUtils.isEmpty(json)) {
                result = JsonParser.fromJson(json, MediaDetailResult.class);
            }
        }
        presenter.onDetailLoaded(result != null ? result.getData() : null);
    }
}
