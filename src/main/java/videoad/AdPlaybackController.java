/*
 * Base type for the component that plays ads for a VideoAdController, which assigns infoProvider
 * and attaches the host's ad container during setup. Most callbacks are empty hooks for
 * subclasses. adState is the only state the base keeps: onAdPlaying sets it to 2 and onAdStopped
 * sets it back to 1. The nested listener receives request and playback events, and only its
 * load-result and request-failed callbacks must be implemented.
 */
package videoad;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;

import app.ads.AdMetadata;
import app.ads.VideoAdInfo;

import com.ralsadex.videoad.ima.IMARequestEngine;

import adevent.AdEvent2;

public abstract class AdPlaybackController {

    /**
     * Starts at 1, the same value onAdStopped restores.
     */
    public int adState = 1;
    public AdPlaybackListener listener;
    public AdInfoProvider infoProvider;

    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public void onSeek(int position) {
    }

    public void onStop() {
    }

    public VideoAdInfo createAdInfo(AdEvent2 event) {
        return null;
    }

    public void onRequestStarted(AdPlaybackListener listener, AdMetadata request) {
    }

    public void onListenerAdded(AdPlaybackListener listener) {
    }

    /**
     * Each subclass defines how a playback position maps to an ad index.
     */
    public abstract int getAdIndex(long currentPosition);

    /**
     * Subclasses that override this must call super, or adState keeps its old value; the same
     * holds for onAdStopped.
     */
    @CallSuper
    public void onAdPlaying(AdPlaybackListener listener, AdMetadata request) {
        adState = 2;
    }

    public void onAdBuffer(VideoAdInfo adInfo, int index) {
    }

    public void onAdPause(VideoAdInfo adInfo, int index) {
    }

    public void onAdResume(VideoAdInfo adInfo, int index) {
    }

    public void onAdProgress(long currentPosition, long duration, VideoAdInfo adInfo, int index) {
    }

    public void onAdEnd(VideoAdInfo adInfo, int index) {
    }

    public void onAdError(VideoAdInfo adInfo, int index) {
    }

    public void attachContainer(FrameLayout container) {
    }

    public abstract boolean hasPreRoll();

    public abstract boolean isLoading();

    @CallSuper
    public void onAdStopped(AdPlaybackListener listener, AdMetadata request) {
        adState = 1;
    }

    public abstract void release2();

    public abstract boolean isPlaying();

    public abstract boolean hasAds();

    /**
     * VideoAdController implements this and passes itself when startAds calls onAdStopped.
     */
    public interface AdPlaybackListener {
        default void onRequestStart(AdMetadata request) {
        }

        default void onAdLoaded() {
        }

        default void onAdCompleted() {
        }

        default void onAdRequested(AdMetadata request) {
        }

        void onAdLoadResult(VideoAdInfo info, AdMetadata request, IMARequestEngine.RequestResultCode code);

        void onRequestFailed(AdMetadata request, IMARequestEngine.RequestResultCode code);

        default void onAdMessage(String message, AdMetadata request) {
        }

        default void onAdErrorMessage(String message, AdMetadata request) {
        }

        default void onAdStart(VideoAdInfo info) {
        }
    }
}
