/*
 * Keeps the title of the item being played. The listener sets it when the item changes and clears
 * it to empty on error or completion. InstanceHolder holds one shared instance.
 */
package app.epg2;

import logging.ErrorLogger;
import app.player.Player;

import com.ralsadex.ff.component.telrovex.data.ResultCode;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;

public final class PlayerStateTracker {


    /**
     * The JVM creates the instance when InstanceHolder is first accessed, and class initialization
     * runs only once.
     */
    public static final class InstanceHolder {
        public static final PlayerStateTracker instance = new PlayerStateTracker();
    }

    

    public final String tag = PlayerStateTracker.class.getSimpleName();
    public String currentTitle = "";

    public Player.PlayerListener playerListener = new Player.PlayerListener() {
        @Override
        public void onItemChanged(VideoItem video) {
            // A null item leaves the previous title in place.
            if (video != null) {
                currentTitle = video.title;
                ErrorLogger.log(new StringBuilder("onPlayerReady: "), currentTitle, tag);
            }

        }

        @Override
        public void onError(Player player, ResultCode what, int extra, int currentWindowIndex,
                            Throwable cause) {
            // The title is cleared before logging, so the error log line always shows an empty
            // title.
            currentTitle = "";
            ErrorLogger.log(new StringBuilder("onPlayerError: "), currentTitle, tag);
        }

        @Override
        public void onCompletion() {
            currentTitle = "";
        }
    };
}
