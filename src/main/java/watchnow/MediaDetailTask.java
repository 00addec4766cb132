package watchnow;

import app.http.HttpClientUtils;
import config.UrlConfig;

import com.google.android.gms.internal.ads.h0_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Requests the detail of the watch-now media (a programme when isProgram is set) for the user id
 * held in userIdRef; the answer goes to the callback.
 */
public final class MediaDetailTask implements Runnable {
    public final AtomicReference<String> userIdRef;
    public final String mediaId;
    public final String level;
    public final boolean isProgram;
    public final String requestParam;
    public final MediaDetailCallback callback;

    public MediaDetailTask(AtomicReference<String> userIdRef, String mediaId, String level, boolean isProgram,
                           String requestParam, MediaDetailCallback callback) {
        this.userIdRef = userIdRef;
        this.mediaId = mediaId;
        this.level = level;
        this.isProgram = isProgram;
        this.requestParam = requestParam;
        this.callback = callback;
    }

    @Override
    public void run() {
        String body = h0_2.d(requestParam, mediaId, 0, 0, level, isProgram, userIdRef.get(), "", false);
        HttpClientUtils.enqueuePost(UrlConfig.mediaDetailUrl, body, callback);
    }
}
