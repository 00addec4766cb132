/*
 * Hands out the shared OTHER-situation player holder for live home ads, creating its player from
 * the AdSession context when the holder has none. It holds no container, so getVideoAdContainer
 * returns null and resetHost has nothing to clear.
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

public final class HomeLiveAdPlayerProvider implements VideoAdHost {

    public HomeLiveAdPlayerProvider() {
    }

    @Override
    public Player getVideoPlayer() {
        VideoPlayerHolder holder = (VideoPlayerHolder) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.OTHER);
        LogHelper.appendAndLog(android.support.v4.media.e_2.a("player scene : "), holder.repeatMode, "HomeLiveAdPlayerProvider");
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
