package mediadetail;

import android.text.TextUtils;

import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.user.UserInfo;
import com.ralsadex.waterfall.overseas.httpApi.request.MediaDetailRequest;

import java.util.concurrent.atomic.AtomicReference;

import app.http.HttpClientUtils;
import app.usercenter.UserServiceHolder;
import config.UrlConfig;
import helper.JsonParser;
import okhttp3.Callback;

/**
 * Fetches the user info first, then posts the media detail request with the user id, the title and
 * the season/episode to show; the answer goes to the given callback. The user id is shared back
 * through userIdRef.
 */
public final class MediaDetailRequestTask implements Runnable {
    public final AtomicReference<String> userIdRef;
    public final String extraId;
    public final String mediaId;
    public final int seasonNum;
    public final int episodeNum;
    public final String mediaLevel;
    public final boolean isWaterfall;
    public final String videoPackageId;
    public final String baseUrl;
    public final Callback callback;

    public MediaDetailRequestTask(AtomicReference<String> userIdRef, String extraId, String mediaId, int seasonNum,
                                  int episodeNum, String mediaLevel, boolean isWaterfall, String videoPackageId,
                                  String baseUrl, Callback callback) {
        this.userIdRef = userIdRef;
        this.extraId = extraId;
        this.mediaId = mediaId;
        this.seasonNum = seasonNum;
        this.episodeNum = episodeNum;
        this.mediaLevel = mediaLevel;
        this.isWaterfall = isWaterfall;
        this.videoPackageId = videoPackageId;
        this.baseUrl = baseUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        UserServiceHolder.getInstance().fetchUserInfo(LauncherApp.getInstance().application, result -> {
            UserInfo userInfo = JsonParser.fromJson(result, UserInfo.class);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                userIdRef.set(userInfo.getUserId());
            }
            MediaDetailRequest request = new MediaDetailRequest();
            request.setId(extraId);
            request.setVideoId(mediaId);
            request.setLevel(mediaLevel);
            request.setUserId(userIdRef.get());
            request.setIsWaterfall(isWaterfall ? 1 : 0);
            request.setVideoPackageId(videoPackageId);
            request.setLastSeasonNumber(seasonNum);
            request.setLastEpisodeNumber(episodeNum);
            HttpClientUtils.enqueuePost(UrlConfig.mediaDetailUrl, request, callback);
        });
    }
}
