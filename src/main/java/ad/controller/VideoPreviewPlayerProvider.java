/*
 * Returns the shared OTHER-situation player holder for video previews, creating its player from
 * the AdSession context when the holder has none. It offers no container, and resetHost does
 * nothing.
 */
package ad.controller;

import android.widget.FrameLayout;

import logging.LogHelper;
import app.player.Player;
import app.player.holder.VideoPlayerHolder;
import ad.core.AdSession;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;
import videoad.VideoAdHost;

import java.util.Objects;

public final class VideoPreviewPlayerProvider implements VideoAdHost {

    @Override
    public Player getVideoPlayer() {
        // The cast expects PlayerProvider to return a VideoPlayerHolder for the OTHER situation;
        // the same holder is shared with the home ad providers.
        VideoPlayerHolder holder = (VideoPlayerHolder) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.OTHER);
        LogHelper.appendAndLog(android.support.v4.media.e_2.a("player scene : "), holder.repeatMode, "VideoPreviewPlayerProvider");
        if (holder.mPlayer == null) {
            Objects.requireNonNull(AdSession.getInstance());
            holder.createPlayer(AdSession.getInstance().context);
        }
        return holder;
    }

    @Override
    public void resetHost() {

    }

    @Override
    public FrameLayout getVideoAdContainer() {
        return null;
    }
}
