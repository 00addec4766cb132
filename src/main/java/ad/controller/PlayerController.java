package ad.controller;

import app.ads.AdMetadata;
import controller.DefaultVideoAdController;
import com.ralsadex.videoad.widget.SurfaceTarget;

/**
 * The video ad controller of the home screen's video ad slot (VideoAdControllerFactory
 * WATERFALL_HOME); releasePlayer gives the shared player back when the slot goes away.
 */
public class PlayerController extends DefaultVideoAdController {

    /** A slot with its surface asks for its ad: the renderer loads the slot's VAST tag, then the ad. */
    @Override
    public void setSurfaceTarget(SurfaceTarget target, boolean surfaceAvailable) {
        super.setSurfaceTarget(target, surfaceAvailable);
        if (surfaceAvailable && adRenderer != null && !adRenderer.isPlaying()) {
            currentRequest = new AdMetadata(-1, 4, 0);
            adRenderer.onRequestStarted(this, currentRequest);
        }
    }

    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.removeListener(this);
            videoPlayer.stop();
            videoPlayer = null;
        }
    }
}
