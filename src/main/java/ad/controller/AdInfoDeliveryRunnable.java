/*
 * Main-thread task that shows a pause ad through the host's render setting, but only if the player
 * still reports loading when the task runs; host, player and ad are fixed when it is built.
 */
package ad.controller;

import com.ralsadex.ff.component.ad.overseas.info.AdsInfo;

import app.player.Player;
import videoad.VideoAdController;

import java.util.Objects;

public final class AdInfoDeliveryRunnable implements Runnable {
    public final VideoAdController host;
    public final Player player;
    public final AdsInfo adInfo;

    public AdInfoDeliveryRunnable(VideoAdController host, Player player, AdsInfo adInfo) {
        this.host = host;
        this.player = player;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        VideoAdController host = this.host;
        Player player = this.player;
        AdsInfo adInfo = this.adInfo;
        Objects.requireNonNull(host);
        // The state is checked when the task runs, not when it was posted, so a player that
        // finished loading in between gets no pause ad.
        if (player.isLoading()) {
            host.renderSetting.showPauseAd(adInfo);
        }
    }
}
