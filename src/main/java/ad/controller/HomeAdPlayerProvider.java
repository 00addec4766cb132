/*
 * Supplies the shared player and a FrameLayout container for home ads. getVideoPlayer takes the
 * OTHER-situation holder from PlayerProvider and logs its repeatMode. It warns when that mode is
 * 5, and creates the underlying player from the AdSession context when the holder has none.
 * resetHost drops the container, so later getVideoAdContainer calls return null.
 */
package ad.controller;

import android.util.Log;
import android.widget.FrameLayout;

import logging.LogHelper;
import app.player.Player;
import app.player.holder.VideoPlayerHolder;
import ad.core.AdSession;
import com.ralsadex.waterfall.overseas.player.PlayerProvider;
import videoad.VideoAdHost;

import java.util.Objects;

public final class HomeAdPlayerProvider implements VideoAdHost {

    public FrameLayout container;

    public HomeAdPlayerProvider(FrameLayout container) {
        this.container = container;
    }

    @Override
    public Player getVideoPlayer() {
        VideoPlayerHolder holder = (VideoPlayerHolder) PlayerProvider.getInstance().getPlayer(PlayerProvider.Situation.OTHER);
        LogHelper.appendAndLog(android.support.v4.media.e_2.a("player scene : "), holder.repeatMode, "HomeAdPlayerProvider");
        // Mode 5 only draws a verbose log; the same holder is still returned and used for the ad.
        if (holder.repeatMode == 5) {
            Log.v("HomeAdPlayerProvider", "rob player in live ad, need to check scene again for your situation");
        }
        // Only a holder without a player gets one; otherwise its current player is reused as is.
        if (holder.mPlayer == null) {
            Objects.requireNonNull(AdSession.getInstance());
            holder.createPlayer(AdSession.getInstance().context);
        }
        return holder;
    }

    @Override
    public void resetHost() {
        this.container = null;
    }

    @Override
    public FrameLayout getVideoAdContainer() {
        return container;
    }
}
