package ad.controller;

import controller.DefaultVideoAdController;

/**
 * The video ad controller of the home screen's video ad slot (VideoAdControllerFactory
 * WATERFALL_HOME); releasePlayer gives the shared player back when the slot goes away.
 */
public class PlayerController extends DefaultVideoAdController {

    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.removeListener(this);
            videoPlayer.stop();
            videoPlayer = null;
        }
    }
}
