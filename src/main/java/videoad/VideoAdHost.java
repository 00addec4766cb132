/*
 * Supplies VideoAdController.setup with the content player and the container that receives the ad
 * views.
 */
package videoad;

import android.widget.FrameLayout;

import app.player.Player;

/**
 * host of video ad
 */
public interface VideoAdHost {

    Player getVideoPlayer();

    FrameLayout getVideoAdContainer();

    void resetHost();
}
