/*
 * Runnable that starts a media-detail lookup by fetching user info. The fields are passed on to a
 * MediaDetailCallback. The constructor always sets tag to an empty string.
 */
package epg.player;

import app.usercenter.UserServiceHolder;
import com.ralsadex.waterfall.overseas.LauncherApp;

public final class MediaDetailRequest implements Runnable {
    public final PlayerHolder holder;
    public final String mediaId;
    public final String resId;
    public final String tag;
    public final String url;

    public MediaDetailRequest(PlayerHolder holder, String mediaId, String resId, String url) {
        this.holder = holder;
        this.mediaId = mediaId;
        this.resId = resId;
        this.tag = "";
        this.url = url;
    }

    @Override
    public final void run() {
        PlayerHolder holder = this.holder;
        String mediaId = this.mediaId;
        String resId = this.resId;
        String tag = this.tag;
        String url = this.url;

        // Uses the application context so the lookup does not hold the caller's context.
        UserServiceHolder.getInstance().fetchUserInfo(LauncherApp.getInstance().application, new MediaDetailCallback(holder, mediaId, resId, tag, url));
    }
}
