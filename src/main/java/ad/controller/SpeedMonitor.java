/*
 * Reports the player's buffer speed in kilobytes per second, so 2048 bytes per second gives 2.0,
 * and returns 0 without a player. The player must be a BasePlayerHolder.
 */
package ad.controller;

import app.player.Player;
import app.player.holder.BasePlayerHolder;

public final class SpeedMonitor {

    public final Player player;

    public SpeedMonitor(Player player) {
        this.player = player;
    }

    public final float getRateKb() {
        float rate = 0f;
        if (player != null) {
            // B/s
            long bytesPerSecond = ((BasePlayerHolder) player).getBufferSpeed();
            // KB/s
            rate = bytesPerSecond * 1.0f / 1024.0f;
        }
        return rate;
    }

}
