package ad.controller;

import app.player.Player;

public final class SpeedMonitor {

    public final Player player;

    public SpeedMonitor(Player player) {
        this.player = player;
    }

    public final float getRateKb() {
        float rate = 0f;
        if (player != null) {
            // b/s
            long bitsPerSecond = player.getDuration();
            // KB/s
            rate = bitsPerSecond * 1.0f / 8.0f / 1024.0f;
        }
        return rate;
    }

}
