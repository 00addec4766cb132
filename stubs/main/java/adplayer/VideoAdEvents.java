package adplayer;

import imasdk.AdPodInfo;

/**
 * The ad player the video ad SDK drives, and the callbacks it reports playback to.
 */
public interface VideoAdEvents {
    void loadAd(AdMediaEvent adMediaEvent, AdPodInfo adPodInfo);

    void playAd(AdMediaEvent adMediaEvent);

    void pauseAd(AdMediaEvent adMediaEvent);

    void stopAd(AdMediaEvent adMediaEvent);

    void addCallback(VideoAdCallback videoAdCallback);

    void removeCallback(VideoAdCallback videoAdCallback);

    void release();

    interface VideoAdCallback {
        void onBuffering();

        void onPlay(AdMediaEvent adMediaEvent);

        void onResume(AdMediaEvent adMediaEvent);

        void onEnded(AdMediaEvent adMediaEvent);

        void onAdProgress(AdMediaEvent adMediaEvent, AdProgress adProgress);
    }
}
