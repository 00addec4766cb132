/*
 * Receives the ad material manager's load result and, when at least one ad came back, posts an
 * AdDisplayTask for the first one onto the controller's main handler, so display happens on that
 * handler's thread rather than the caller's.
 */
package ad.controller;

import com.ralsadex.ff.component.ad.overseas.AdMaterialManager;
import com.ralsadex.ff.component.ad.overseas.info.AdsInfo;

import app.player.Player;

import java.util.ArrayList;
import java.util.Objects;

public final class AdLoadCompleteListener implements AdMaterialManager.AdLoadListener {
    public final SinglePlayerVideoAdController controller;
    public final Player player;


    public AdLoadCompleteListener(SinglePlayerVideoAdController controller, Player player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public final void loadCompleted(String adXml, int errorCode, ArrayList infos) {
        SinglePlayerVideoAdController controller = this.controller;
        Player player = this.player;
        Objects.requireNonNull(controller);
        // A null or empty list is ignored; adXml and errorCode are not read, and entries past the
        // first are dropped.
        if (infos != null && infos.size() > 0) {
            AdsInfo info = (AdsInfo) infos.get(0);
            controller.mainHandler.post(new AdDisplayTask(controller, player, info));
        }
    }
}
