/*
 * Runnable that, when run, shows a pause ad for the stored AdsInfo through the controller's render
 * setting. It does this only if the player still reports that it is loading at that moment, and
 * otherwise does nothing.
 */
package ad.controller;

import com.ralsadex.ff.component.ad.overseas.info.AdsInfo;

import app.player.Player;
import videoad.VideoAdController;

public final class AdDisplayTask implements java.lang.Runnable {
    public final SinglePlayerVideoAdController controller;
    public final Player player;
    public final AdsInfo adsInfo;

    public AdDisplayTask(SinglePlayerVideoAdController controller, Player player, AdsInfo adsInfo) {
        this.controller = controller;
        this.player = player;
        this.adsInfo = adsInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoAdController videoAdController = this.controller;
        Player player = this.player;
        AdsInfo adsInfo = this.adsInfo;
        if (player.isLoading()) {
            videoAdController.renderSetting.showPauseAd(adsInfo);
        }
    }
}
