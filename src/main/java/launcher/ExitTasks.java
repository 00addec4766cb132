/*
 * Work MainActivity posts when the home screen stops: the shared player is released so no
 * preview keeps playing behind other screens.
 */
package launcher;

import com.ralsadex.waterfall.overseas.player.PlayerProvider;

import playback.PlayerEngine;

public final class ExitTasks {

    public static final Runnable STOP_TASK = new Runnable() {
        @Override
        public void run() {
            PlayerEngine player = PlayerProvider.getInstance().player;
            if (player != null) {
                player.release();
            }
        }
    };
}
