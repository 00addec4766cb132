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
            // home's stop releases the shared player (ExitTasks): the host gives it again, with a new core
            if (host != null) {
                videoPlayer = host.getVideoPlayer();
                videoPlayer.addListener(this);
            }
            currentRequest = new AdMetadata(-1, 4, 0);
            adRenderer.onRequestStarted(this, currentRequest);
        }
    }

    /** The slot's content is its poster: the player stops and the slot shows it again. */
    @Override
    public void playContent() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        if (surfaceTarget != null) {
            surfaceTarget.unbindPlayer();
        }
        if (listener != null) {
            listener.onAdFinished(0, 1);
        }
    }

    /** The tag answer named no VAST tag ("no ad"): the request ends and the slot keeps its content. */
    @Override
    public void onRequestStart(AdMetadata request) {
        if (request.adId == null && adRenderer != null) {
            adRenderer.onStop();
            playContent();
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
