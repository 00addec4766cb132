/*
 * Coordinates content playback with ad playback. setup pulls the player and ad container from the
 * VideoAdHost, registers this controller as player listener and places the AdRenderSetting overlay
 * views; startAds, playContent and onVideoItemChanged rely on the player it stores. startAds
 * either opens a pre-roll request through the AdPlaybackController or goes straight to
 * playContent, which prepares the content and hands over to playAds when ads are available.
 * Subclasses supply the ad-specific steps such as playAds, pauseAds and setupAdViews and fill in
 * the empty player and render callbacks. The nested classes hold the ad group being played and
 * evenly spaced mid-roll positions.
 */
package videoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.videoad.ima.AdTracker;
import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import app.player.Player;
import app.player.VideoFormat;
import ad.controller.SpeedMonitor;
import device.ConfigValues;
import id.Logger;

import com.google.android.gms.internal.ads.QualitySwitcherHolder;
import com.ralsadex.ff.component.telrovex.data.ResultCode;
import com.ralsadex.videoad.ima.IMARequestEngine;
import com.ralsadex.videoad.widget.SurfaceTarget;
import com.ralsadex.waterfall.overseas.player.core.VideoItem;

import java.util.ArrayList;

public abstract class VideoAdController implements AdRenderSetting.AdRenderCallback,
        AdPlaybackController.AdPlaybackListener, Player.PlayerListener, ad.AdController {
    private static final String TAG = "VideoAdController";
    public int defaultRequestType = 1;
    public boolean showAdCountView;
    public AdInfoProvider infoProvider;
    public VideoAdHost host;
    public VideoAdListener listener;
    public AdRenderSetting renderSetting;
    public AdPlaybackController adRenderer;
    // the content item, the player's data source whenever content (re)starts
    public VideoItem videoItem;
    public Context appContext;
    public VideoFormat currentSubtitle;
    public AdTracker tracker;
    // video player for content
    public Player videoPlayer;
    public SpeedMonitor adPlayer;
    // position to resume the content from
    public long contentPosition;
    public boolean requestEnabled;
    public boolean adEnabled;
    public AdMetadata currentRequest;
    public VideoAdGroups adGroups;
    public QualitySwitcherHolder nativeAd;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared mid-roll state: isRequestValid compares against its stored request, and setup seeds
     * its position.
     */
    public final MidRollSchedule midRollSchedule = new MidRollSchedule();
    public int adIndex = -1;
    /**
     * While false, playContent seeks and prepares the content player; setup, reload and each new
     * item clear it.
     */
    public boolean preAdDone;
    // set by setup(); callers set up a controller once and later only swap its item
    public boolean initialized;

    /**
     * Always valid when no player is bound, and only type 2 requests are checked further.
     */
    public final boolean isRequestValid(AdMetadata currentRequest) {
        if (videoPlayer == null) {
            return true;
        }

        // a mid-roll request is only valid while playback stays near its position
        if (currentRequest.type == 2) {
            AdMetadata latestRequest = midRollSchedule.request;
            // A different request stored in the schedule supersedes this one.
            if (latestRequest != null && !latestRequest.equals(currentRequest)) {
                Logger.log(TAG, "not the latest request");
                return false;
            }

            int currentPosition = (int) videoPlayer.getCurrentPosition();
            // A negative player position skips this check. For a request at 60000, a player at
            // 50000 counts as a seek back and is rejected.
            if (currentPosition < currentRequest.position && currentPosition >= 0) {
                Logger.log(TAG, "user seek back when load mid ad");
                return false;
            }
            // A player at 95000 is 35000 past a request at 60000, beyond the 30000 window, so the
            // request is rejected.
            if (currentPosition - currentRequest.position > 30 * 1000) {
                Logger.log(TAG, "user seek forward when load mid ad");
                return false;
            }
        }

        return true;
    }

    /**
     * Prepares the content only while no pre-roll is done: it seeks to the saved position when
     * that is positive, then prepares and mutes the player. It then hands over to playAds if the
     * renderer has ads, and reports onAdFinished(0, 1) to the listener in every case.
     */
    public void playContent() {
        Logger.log(TAG, "no pre ad , play content : " + preAdDone);
        if (!preAdDone && videoPlayer != null) {
            if (contentPosition > 0) {
                videoPlayer.seekTo(contentPosition);
            }
            videoPlayer.prepare();
            videoPlayer.setMute(true);
        }

        if (adRenderer != null && adRenderer.hasAds()) {
            playAds();
        }

        if (listener != null) {
            listener.onAdFinished(0, 1);
        }
    }

    public void restoreVolume() {
        if (videoPlayer != null) {
            videoPlayer.setVolume(1.0f);
        }
    }

    /**
     * Keeps the render setting in step so showPauseAd binds with the current value; setup copies
     * it again.
     */
    public final void setShowAdCountView(boolean isVisible) {
        this.showAdCountView = isVisible;
        if (renderSetting != null) {
            renderSetting.adCountViewVisible = isVisible;
        }
    }

    public abstract void pauseAds();

    public abstract void resetAds();

    public abstract void playAds();

    public abstract boolean isAdPlaying();

    public abstract void setupAdViews();

    // the view the ad plays on now, null when none is bound
    public SurfaceTarget surfaceTarget;

    public void setSurfaceTarget(SurfaceTarget target, boolean surfaceAvailable) {}

    public abstract void removeSurfaceTarget(SurfaceTarget target);

    /**
     * The block view's display state (1 inline, 2 full screen); the view does its own scaling, so
     * the controller has nothing to change.
     */
    public void setFullScreenState(int state) {
    }

    /**
     * Starts the content over from the saved position, e.g. when the user retries after an error.
     */
    public void reload() {
        // Clearing the flag makes playContent seek and prepare again.
        preAdDone = false;
        playContent();
    }

    public void setup(Context context) {
        requestEnabled = true;
        preAdDone = false;
        // Only the application context is kept, never the context passed in.
        appContext = context.getApplicationContext();
        Log.v(TAG, "setup videoPlayer");
        if (host != null) {
            videoPlayer = host.getVideoPlayer();
            if (videoPlayer != null) {
                // The player is stopped before this controller starts listening to it.
                videoPlayer.stop();
                videoPlayer.addListener(this);
            }

            if (adRenderer != null) {
                adRenderer.attachContainer(host.getVideoAdContainer());
                adRenderer.infoProvider = infoProvider;
            }

        }
        if (renderSetting != null && host != null) {
            FrameLayout videoAdContainer = host.getVideoAdContainer();
            // Views are added once per render setting; later setup calls only re-point the
            // listener and the visibility flag.
            if (!renderSetting.viewsInitialized) {
                renderSetting.viewsInitialized = true;
                renderSetting.container = videoAdContainer;
                FrameLayout container = new FrameLayout(videoAdContainer.getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                FrameLayout.LayoutParams rightTopLp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rightTopLp.gravity = Gravity.END | Gravity.TOP;
                rightTopLp.topMargin = rightTopLp.rightMargin = ConfigValues.Value20;
                // Each view is dismissed before it is added, so it starts hidden. The remind view
                // goes straight into the host container at the top end, while the duration and
                // skip views go into an inner full-size layer.
                renderSetting.remindCountView.dismiss();
                if (renderSetting.remindCountView instanceof View) {
                    videoAdContainer.addView((View) renderSetting.remindCountView, rightTopLp);
                }

                FrameLayout.LayoutParams leftTopLp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                leftTopLp.gravity = Gravity.START | Gravity.TOP;
                leftTopLp.topMargin = leftTopLp.leftMargin = ConfigValues.Value20;
                renderSetting.durationCountView.dismiss();
                if (renderSetting.durationCountView instanceof View) {
                    container.addView((View) renderSetting.durationCountView, leftTopLp);
                }

                FrameLayout.LayoutParams rightBottomLp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rightBottomLp.gravity = Gravity.END | Gravity.BOTTOM;
                rightBottomLp.bottomMargin = ConfigValues.Value120;
                rightBottomLp.rightMargin = ConfigValues.Value20;
                renderSetting.skipButtonView.dismiss();
                if (renderSetting.skipButtonView instanceof View) {
                    container.addView((View) renderSetting.skipButtonView, rightBottomLp);
                }

                // The inner layer is added after the remind view, so it draws above it.
                videoAdContainer.addView(container, lp);
            }
            renderSetting.listener = this;
            renderSetting.adCountViewVisible = showAdCountView;
        }

        // Called once the overlay views are placed and the player is bound.
        setupAdViews();

        // Each setup replaces any earlier tracker with a new one.
        tracker = new AdTracker();
        // Resuming mid-content seeds the mid-roll schedule with the saved position.
        if (contentPosition > 0) {
            midRollSchedule.position = contentPosition;
        }
        initialized = true;
    }

    public abstract void onDestroy();

    /**
     * With a pre-roll, it creates a new group at position 1 and a request AdMetadata(-1, 1, 1),
     * resets the renderer's state through onAdStopped, and tells the listener a Pre-Roll request
     * starts; the content is not started here. Without a pre-roll, content plays only if a player
     * is bound. Without a renderer, playContent runs directly.
     */
    public void startAds() {
        if (adRenderer != null) {
            if (adRenderer.hasPreRoll()) {
                adGroups = new VideoAdGroups();
                adGroups.adGroupPosition = 1;
                currentRequest = new AdMetadata(-1, 1, 1);
                adRenderer.onAdStopped(this, currentRequest);
                if (listener != null) {
                    listener.onAdStartRequest("Pre-Roll", 1);
                }
            } else if (videoPlayer != null) {
                playContent();
            }
        } else {
            playContent();
        }
    }

    public abstract Player getPlayer();

    public String getVideoTag() {
        return "";
    }

    @Override
    public void onPrepared(Player player) {

    }

    @Override
    public void onError(Player player, ResultCode error, int type, int w, Throwable t) {
    }

    /** A new content item (e.g. another channel): handed to the player, then its ads or the content start. */
    public void onVideoItemChanged(VideoItem videoItem, boolean manual) {
        // The item is stored even without a player, but only a bound player receives it as data
        // source and restarts the ad flow.
        this.videoItem = videoItem;
        if (videoPlayer != null) {
            videoPlayer.setDataSource(videoItem);
            preAdDone = false;
            startAds();
        }
    }

    @Override
    public void onReady(Player player) {

    }

    public void onPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onItemEnded(VideoItem videoItem, int id, int id1, Player player) {

    }

    @Override
    public void onStopped(Player player) {

    }

    @Override
    public void onSkip() {
    }

    @Override
    public void onResumed(Player player) {

    }

    @Override
    public void onStarted(Player player) {

    }

    public void onPlayerEvent() {
    }

    public void onContentCompleted() {
    }

    public void onHostPaused() {
    }

    public void onHostResumed() {
    }

    /** The user resumed the paused content. */
    @Override
    public void onPlayResumed() {
    }

    public void onHostStopped() {
    }

    @Override
    public void onAdStart(VideoAdInfo videoAdInfo) {

    }

    @Override
    public void onRequestFailed(AdMetadata request, IMARequestEngine.RequestResultCode code) {

    }

    @Override
    public void onAdWillPlay() {

    }

    public void onPlayerProgress(int currentPosition) {

    }

    public interface VideoAdListener {
        void onAdStartRequest(String position, int adGroupPosition);

        default void onVastAdStartRequest(AdMetadata request) {
        }

        default void onVastAdLoaded(VideoAdGroups groups, AdMetadata request) {
        }

        void onAdStartPlaying(VideoAdInfo videoAdInfo, AdMetadata request);

        void onAdClosed(final String adTitleId, final String sourceUrl, final String adTitle,
                        final String adSystem, final String contentType, final int streamType);

        default void onAdClosed(AdMetadata request, long position, boolean instantly, String reason) {
        }

        void onAdFinished(int adPosition, int currentAdIndex);

        default void onAdEvent(String error, AdMetadata event) {
        }

        void onAdPlayerReady(VideoAdInfo videoAdInfo);

        default void onAdBuffering(VideoAdInfo videoAdInfo) {
        }


        default void onAdPlayError(AdMetadata request, String msg) {
        }

        default void onSdkError(String error, AdMetadata request) {
        }
    }

    public static final class KeyValue {
        public String key;
        public String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static final class VideoAdGroups {
        public ArrayList<VideoAdInfo> videoInfoList = new ArrayList<>();
        public boolean available = true;
        /**
         * startAds sets this to 1 for a pre-roll, and reset() sets it to -1.
         */
        public int adGroupPosition;
        public int totalCount;
        public int current;
        public int requestIndex;
        public int adRequestType;
        public KeyValue vastResult;

        /**
         * Null once current has reached the list size.
         */
        public final VideoAdInfo getCurrentAd() {
            if (current < videoInfoList.size()) {
                return videoInfoList.get(current);
            }
            return null;
        }

        /**
         * Clears the ads and counters; available, requestIndex and adRequestType keep their
         * values.
         */
        public final void reset() {
            totalCount = 0;
            videoInfoList.clear();
            current = 0;
            adGroupPosition = -1;
            vastResult = null;
        }

        public final void add(VideoAdInfo videoAdInfo) {
            videoInfoList.add(videoAdInfo);
        }

        public final int getCount() {
            return videoInfoList.size();
        }

        /**
         * An index at or past the list size is ignored, and current keeps its value.
         */
        public final void setCurrent(int adIndex) {
            if (videoInfoList != null) {
                if (adIndex < videoInfoList.size()) {
                    this.current = adIndex;
                }
            }
        }

        @Override
        public final String toString() {
            return "VideoAdGroups{" +
                    "mVideoInfoList=" + videoInfoList +
                    ", isAvailable=" + available +
                    ", totalCount=" + totalCount +
                    ", current=" + current +
                    ", requestIndex=" + requestIndex +
                    ", adGroupPosition=" + adGroupPosition +
                    ", adRequestType=" + adRequestType +
                    ", vastResult=" + vastResult +
                    '}';
        }
    }

    public static final class MidRollSchedule {
        public long[] positions;
        public boolean scheduled;
        public long position;
        public int currentIndex = -1;
        public long lastAdPosition = -1;
        public AdMetadata request; //used to store the last request

        /**
         * Runs once per schedule: later calls return at once, even with other arguments. The
         * positions split the duration into count + 1 equal parts, so a duration of 100000 with
         * count 3 gives 25000, 50000 and 75000. The step is an integer division taken before
         * multiplying, so any remainder is dropped. Only the first five positions are logged.
         */
        public final void scheduleMidRolls(long duration, int count) {
            if (scheduled) {
                return;
            }
            this.scheduled = true;
            positions = new long[count];
            for (int i = 0; i < count; i++) {
                positions[i] = (duration / (count + 1)) * (i + 1);
                if (i < 5) {
                    Logger.log(TAG, "middle ad count : " + positions[i]);
                }
            }
            Logger.log(TAG, "middle ad count : " + count);
        }

    }

}
