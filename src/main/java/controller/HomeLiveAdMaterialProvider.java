package controller;

import videoad.AdPlaybackController;

/**
 * The ad renderer of the home live ad block: the live block has no pre-roll of its own, so the
 * controller plays the live content at once.
 */
public class HomeLiveAdMaterialProvider extends AdPlaybackController {
    public boolean playing;

    @Override
    public int getAdIndex(long currentPosition) {
        return -1;
    }

    @Override
    public boolean hasPreRoll() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void release2() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean hasAds() {
        return false;
    }
}
