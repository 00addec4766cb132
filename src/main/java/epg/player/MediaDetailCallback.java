/*
 * Handles the user-info result for a media-detail lookup. onResult takes the user id from the
 * JSON, builds the request body and does a blocking POST to the stored url on the calling thread.
 * On a 200 response with parsable data, it posts the MediaDetail back to the holder's listener as
 * a FragmentTaskRunnable of kind 1.
 */
package epg.player;

import android.text.TextUtils;

import app.http.HttpClientUtils;
import app.usercenter.ApiCallback;
import com.google.android.gms.internal.ads.h0_2;
import com.ralsadex.waterfall.overseas.bean.user.UserInfo;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.bean.v3.MediaDetailResult;
import com.ralsadex.waterfall.overseas.player.v2.VideoPlayFragment;
import helper.JsonParser;
import tasks.FragmentTaskRunnable;

import java.io.IOException;

import okhttp3.Response;

public final class MediaDetailCallback implements ApiCallback {
    public final PlayerHolder holder;
    public final String mediaId;
    public final String resId;
    public final String tag;
    public final String url;

    public MediaDetailCallback(PlayerHolder holder, String mediaId, String resId, String tag, String url) {
        this.holder = holder;
        this.mediaId = mediaId;
        this.resId = resId;
        this.tag = tag;
        this.url = url;
    }

    @Override
    public final void onResult(String userInfoJson) {
        PlayerHolder holder = this.holder;
        String mediaId = this.mediaId;
        String resId = this.resId;
        String tag = this.tag;
        String url = this.url;

        UserInfo userInfo = JsonParser.fromJson(userInfoJson, UserInfo.class);
        // A missing or unparsable user info falls back to an empty user id, and the request still
        // goes out.
        String userId = userInfo != null ? userInfo.getUserId() : "";
        String reqBody = h0_2.d("", mediaId, 0, 0, resId, false, userId, tag, false);
        Response response = HttpClientUtils.executePost(url, reqBody);

        // Only a 200 response is read; any other status has its response closed without further
        // handling.
        if (response != null && response.code() == 200)
            try {
                // OkHttp's string() reads the whole body and closes it, so this branch needs no
                // explicit close.
                String data = response.body().string();

                if (!TextUtils.isEmpty(data)) {
                    MediaDetailResult result = JsonParser.fromJson(data, MediaDetailResult.class);
                    // An empty result or a result without data ends the call silently.
                    if (result == null || result.getData() == null) {
                        return;
                    }

                    PlayerHolder.FragmentListener listener = holder.listener;
                    if (listener != null) {
                        MediaDetail detail = result.getData();
                        // The listener must be a VideoPlayFragment or this cast throws.
                        VideoPlayFragment fragment = (VideoPlayFragment) listener;
                        // A zero delay still hands the detail to the fragment through its own
                        // posting path instead of calling it on this thread.
                        fragment.postDelayed2(new FragmentTaskRunnable(fragment, detail, 1), 0L);
                    }
                }
            } catch (IOException ignored) {
            }
        else if (response != null)
            response.close();
    }

}
