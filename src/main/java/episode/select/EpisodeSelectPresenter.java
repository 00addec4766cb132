/*
 * Fetches episode preview info for a root id and level, and reports the outcome to the attached
 * callback. fetchMediaEpisodeInfo builds an HTTP callback and hands a MediaEpisodeFetchTask to
 * TaskExecutor. That task looks up the user, and then MediaEpisodeLoader posts the request with
 * this callback. The userIdRef AtomicReference is shared along that chain: the loader fills it
 * before sending, and the response handler copies it into the result.
 */
package episode.select;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.ralsadex.waterfall.overseas.bean.v3.MediaEpisodeInfo;

import mvp.BasePresenter;

import id.Logger;
import util.TaskExecutor;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import config.UrlConfig;

import helper.JsonParser;

public final class EpisodeSelectPresenter extends BasePresenter {
    /**
     * Set by the owner; an outcome is dropped if this is null when the response arrives.
     */
    public EpisodeSelectCallback view;
    public final void fetchMediaEpisodeInfo(String rootId, String rootLevel) {
        String url = UrlConfig.videoLevelPreviewUrl;
        // Starts as an empty string, so the result carries an empty user id when the user info
        // reply could not be parsed.
        final AtomicReference userIdRef = new AtomicReference("");
        Callback callback = new Callback() {
            @Override
            public final void onFailure(@NonNull Call call, @NonNull IOException iOException) {
                Logger.log("EpisodeSelectPresenter", "getMediaEpisodeInfo onFailure :" + iOException.getMessage());
                EpisodeSelectCallback episodeSelectCallback = EpisodeSelectPresenter.this.view;
                if (episodeSelectCallback != null) {
                    episodeSelectCallback.onError(iOException);
                }
            }

            @Override
            public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A missing body or any status other than 200 is reported as a server error, and
                // the body is closed before returning.
                if (response.body() == null || response.code() != 200) {
                    if (response.body() != null) {
                        response.body().close();
                    }
                    EpisodeSelectCallback episodeSelectCallback = EpisodeSelectPresenter.this.view;
                    if (episodeSelectCallback != null) {
                        episodeSelectCallback.onError(new IllegalStateException("Server error"));
                        return;
                    }
                    return;
                }
                String body = response.body().string();
                // An empty body reaches neither callback method.
                if (!TextUtils.isEmpty(body)) {
                    MediaEpisodeInfo mediaEpisodeInfo = JsonParser.parse(body, MediaEpisodeInfo.class);
                    // A null parse result or any error code other than 100000 is reported as a
                    // parse error.
                    if (EpisodeSelectPresenter.this.view == null || mediaEpisodeInfo == null || mediaEpisodeInfo.getErrorCode() != 100000) {
                        EpisodeSelectCallback errorCallback = EpisodeSelectPresenter.this.view;
                        if (errorCallback != null) {
                            errorCallback.onError(new JsonSyntaxException("Parse json error"));
                            return;
                        }
                        return;
                    }
                    if (mediaEpisodeInfo.getResult() != null) {
                        mediaEpisodeInfo.getResult().setUserId((String) userIdRef.get());
                    }
                    EpisodeSelectPresenter.this.view.onSuccess(mediaEpisodeInfo);
                }
            }
        };
        TaskExecutor.execute(new MediaEpisodeFetchTask(userIdRef, rootId, rootLevel, url, callback));
    }
}
