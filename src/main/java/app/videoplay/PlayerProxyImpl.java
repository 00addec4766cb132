package app.videoplay;

import com.ralsadex.waterfall.overseas.player.v2.VideoPlayFragment;

import app.dralevik.FullScreenGuideManager;
import fullscreen.FullScreenController;

/** What the full-screen guide asks of the detail page's player: its fragment and whether it plays in the small window. */
public final class PlayerProxyImpl implements FullScreenGuideManager.PlayerProxy {
    public final VideoPlayFragment fragment;
    public final FullScreenController screenController;

    public PlayerProxyImpl(VideoPlayFragment fragment, FullScreenController screenController) {
        this.fragment = fragment;
        this.screenController = screenController;
    }
}
