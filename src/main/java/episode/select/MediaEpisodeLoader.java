/*
 * User-service callback that turns the user info reply into a MediaEpisodeRequest and posts it to
 * url with the given OkHttp callback. It records the user id in the shared reference before
 * sending, so the response handler that reads that reference later sees it.
 */
package episode.select;

import android.text.TextUtils;

import app.http.HttpClientUtils;

import com.ralsadex.waterfall.overseas.bean.user.UserInfo;
import com.ralsadex.waterfall.overseas.httpApi.request.MediaEpisodeRequest;

import id.Logger;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Callback;

import app.usercenter.ApiCallback;

import helper.JsonParser;

public final class MediaEpisodeLoader implements ApiCallback {
    public final Callback callback;
    public final String rootId;
    public final String rootLevel;
    public final String url;
    public final AtomicReference<String> userIdRef;

    public MediaEpisodeLoader(AtomicReference<String> userIdRef, String rootId, String rootLevel, String url, Callback callback) {
        this.userIdRef = userIdRef;
        this.rootId = rootId;
        this.rootLevel = rootLevel;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onResult(String result) {
        AtomicReference<String> userIdRef = this.userIdRef;
        String rootId = this.rootId;
        String rootLevel = this.rootLevel;
        String url = this.url;
        Callback callback = this.callback;
        UserInfo userInfo = JsonParser.parse(result, UserInfo.class);
        if (userInfo != null) {
            // When the reply does not parse, the reference keeps its earlier value, which the
            // presenter starts as an empty string.
            userIdRef.set(userInfo.getUserId());
        }
        String userId = userIdRef.get();
        MediaEpisodeRequest mediaEpisodeRequest = new MediaEpisodeRequest();
        mediaEpisodeRequest.setRootId(rootId);
        mediaEpisodeRequest.setRootLevel(rootLevel);
        mediaEpisodeRequest.setUserAccount(userId);
        int level = 0;
        // An empty or null rootLevel leaves level at 0. A non-numeric one makes parseInt throw
        // NumberFormatException before anything is sent.
        if (!TextUtils.isEmpty(rootLevel)) {
            level = Integer.parseInt(rootLevel);
        } else {
            Logger.log("HttpRequestHelper", "createMediaEpisodeRequest rootLevel is null");
        }
        // The preview level is one below the root level, but never below 1 once the root level exceeds 1.
        if (level > 1) {
            level--;
        }
        mediaEpisodeRequest.setPreviewLevel(String.valueOf(level));
        HttpClientUtils.enqueuePost(url, mediaEpisodeRequest, callback);
    }
}
