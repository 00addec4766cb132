/*
 * Runnable that starts the episode request chain. It asks the shared user service for user info
 * and passes a MediaEpisodeLoader, built from the same fields, as the callback. The request itself
 * is therefore built and sent only when that loader's onResult runs.
 */
package episode.select;

import com.ralsadex.waterfall.overseas.LauncherApp;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Callback;

import app.usercenter.UserServiceHolder;

public final class MediaEpisodeFetchTask implements Runnable {
    public final Callback callback;
    public final String rootId;
    public final String rootLevel;
    public final String url;
    /**
     * Shared with the presenter's response handler; the loader writes the user id into it.
     */
    public final AtomicReference<String> userIdRef;

    public MediaEpisodeFetchTask(AtomicReference<String> userIdRef, String rootId, String rootLevel, String url, Callback callback) {
        this.userIdRef = userIdRef;
        this.rootId = rootId;
        this.rootLevel = rootLevel;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AtomicReference<String> userIdRef = this.userIdRef;
        String rootId = this.rootId;
        String rootLevel = this.rootLevel;
        String url = this.url;
        Callback callback = this.callback;
        UserServiceHolder.getInstance().fetchUserInfo(LauncherApp.getInstance().application, new MediaEpisodeLoader(userIdRef, rootId, rootLevel, url, callback));
    }
}
