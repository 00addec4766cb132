/*
 * Drives a corner paster ad from playback progress. The player lifecycle listener starts and stops
 * a repeating detect task, which runs on a dedicated handler thread or on the main handler. On its
 * first usable poll, the task builds anchor times from the corner ad config and the video
 * duration. Each poll then consumes any anchor within 5000 of the current position and asks the
 * banner manager to show the ad. cancel() stops polling, puts the consumed anchor back and removes
 * the paster view, so the same slot can fire again; onStop clears the anchors so the next playback
 * rebuilds them.
 */
package com.ralsadex.ff.component.nonlinear;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsadex.ff.component.nonlinear.view.PasterView;
import com.ralsadex.ff.component.nonlinear.player.IPlayerLifecycle;
import com.ralsadex.ff.component.nonlinear.player.VideoProgress;
import com.ralsadex.ff.component.nonlinear.player.VideoStateProvider;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.util.HandlerThreadImp;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabase.base.util.MainHandler;
import com.ralsadex.ff.component.overseabasebusiness.AdConfigFetcher;
import com.ralsadex.ff.component.overseabasebusiness.bean.ConfigData;

import java.util.ArrayList;
import java.util.List;

import paster.PasterShowCallback;
import banner.BannerAdManager;

/**
 * Polls the playback progress and shows a corner paster ad when the position
 * reaches one of the configured anchor points.
 */
public class PasterController {
    /**
     * Supplies materialLoader, the banner manager that the detect task asks to show the paster.
     */
    public final PasterMaterialFetcher materialFetcher;

    /**
     * Created lazily in postDetect, and only when the provider allows polling off the main thread;
     * while it is null, polling goes through the main handler.
     */
    public HandlerThreadImp handlerThread;
    // guards anchorPoints and pendingAnchor
    public final Object lock = new Object();
    public List<Long> anchorPoints;// time points at which the paster may be shown
    public long pendingAnchor = -1;// anchor point currently being shown
    public ViewGroup container;
    public PasterView pasterView;
    public final VideoStateProvider videoStateProvider;

    /**
     * Only a positive pending anchor is put back, so an anchor at 0 or the -1 sentinel is never
     * restored; the pending slot is cleared afterwards so a second call adds nothing.
     */
    private void reactivateAnchor() {
        synchronized (lock) {
            if (pendingAnchor > 0 && null != anchorPoints) {
                Logger.i(logTag, "reactiveGrayAnchor");
                // put the used anchor back into the list
                anchorPoints.add(pendingAnchor);
                pendingAnchor = -1;
            }
        }
    }

    public final Runnable detectTask = new Runnable() {
        public void run() {
            if (null == videoStateProvider) {
                return;
            }
            VideoProgress videoProgress = videoStateProvider.getVideoProgress();
            if (videoProgress == null || !videoStateProvider.isPlayingContent()) {
                Logger.i(logTag, "progress:" + videoProgress + ",isPlayingContent: " + videoStateProvider.isPlayingContent());
            } else {
                long findedAnchor = -1;// A time point that can be used for the paster
                synchronized (lock) {
                    if (anchorPoints == null) {// each anchor point is available at most once
                        // The list is built once per playback, but a null config or null anchors
                        // leave it null, so the config is fetched again on every poll until
                        // anchors exist.
                        ConfigData config = AdConfigFetcher.get().getConfigSync(AdType.CORNER);
                        anchorPoints = generateAnchors(config != null ? config.getAnchors() : null, videoProgress.getDuration());
                    }
                    if (anchorPoints != null && !anchorPoints.isEmpty()) {
                        Logger.i(logTag, "anchorPoint videoProgress:" + videoProgress.getCurPosition());
                        // The first anchor within tolerance wins: at position 62000 with anchors
                        // [60000, 180000], 60000 matches because the gap is 2000, and it is
                        // removed from the list.
                        for (long anchorPoint : anchorPoints) {
                            if (Math.abs(videoProgress.getCurPosition() - anchorPoint) <= 5000) { // 5s tolerance
                                findedAnchor = anchorPoint;
                                // used up until cancel() puts it back
                                anchorPoints.remove(anchorPoint);
                                break;
                            }
                        }
                    }
                }
                // pendingAnchor is recorded so that cancel() can put it back; the show call is
                // skipped if the fetcher has no loader.
                if (findedAnchor >= 0) {
                    synchronized (lock) {
                        pendingAnchor = findedAnchor;
                    }
                    Logger.i(logTag, "showPaster");
                    BannerAdManager bannerAdManager = materialFetcher.materialLoader;
                    if (null != bannerAdManager) {
                        bannerAdManager.show(new PasterShowCallback(PasterController.this));
                    }
                }
            }
            // Re polling
            postDetect(5000);
        }
    };
    // Follows the player lifecycle.
    public final IPlayerLifecycle lifecycleListener = new IPlayerLifecycle() {
        @Override
        public void onStart() {
            Logger.i(logTag, "video onStart");
            // A short first delay starts detection soon after playback begins; later polls are
            // rescheduled by the task itself every 5000.
            postDetect(500);
        }

        @Override
        public void onPause() {
            Logger.i(logTag, "video onPause");
            stopDetect();
        }

        @Override
        public void onStop() {
            Logger.i(logTag, "video onStop");
            stopDetect();
            if (handlerThread != null) {
                handlerThread.quitSafely();
                handlerThread = null;
            }
            // Setting the list to null, and not only emptying it, makes the next detect poll
            // regenerate anchors from fresh config and the new duration.
            synchronized (lock) {
                // reset the anchors for the next playback
                pendingAnchor = -1;
                if (anchorPoints != null) {
                    anchorPoints.clear();
                    anchorPoints = null;
                }
            }
        }
    };
    /**
     * Includes the default toString identity, so log lines from separate controllers can be told
     * apart.
     */
    public final String logTag = "PasterController-" + toString();

    /**
     * Validates eagerly despite the NonNull annotations: a null provider, fetcher or container, or
     * a container other than FrameLayout, RelativeLayout or ConstraintLayout, throws
     * IllegalArgumentException.
     */
    public PasterController(@NonNull ViewGroup container, @NonNull VideoStateProvider stateProvider, @NonNull PasterMaterialFetcher fetcher) {
        if (stateProvider == null || fetcher == null)
            throw new IllegalArgumentException(stateProvider == null ? "videoStateProvider must not null" : "materialFetcher must not null");
        boolean available = (null != container) && (container instanceof FrameLayout || container instanceof RelativeLayout || container instanceof ConstraintLayout);
        if (!available) {
            throw new IllegalArgumentException(null == container ? "container must not null" : "container type can't support:" + container);
        }
        this.container = container;
        this.videoStateProvider = stateProvider;
        this.materialFetcher = fetcher;
    }

    /**
     * Builds anchors as running sums of the configured gaps, reusing the last gap once the list
     * runs out, until a sum reaches videoLength, so the last anchor may equal or pass it. For gaps
     * [60000, 120000] and length 300000 the anchors are 60000, 180000 and 300000. Returns null for
     * a null or empty gap list.
     */
    private List<Long> generateAnchors(List<Integer> quarter, long videoLength) {
        List<Long> anchorPoints = null;
        if (quarter != null && !quarter.isEmpty()) {
            anchorPoints = new ArrayList<>();
            long anchor = 0;
            int qIndex = 0;
            while (anchor < videoLength && qIndex < quarter.size()) {
                anchor = anchor + quarter.get(qIndex);
                anchorPoints.add(anchor);
                // Clamping keeps qIndex on the last gap, so only the length check ends the loop.
                if ((++qIndex) >= quarter.size()) {
                    qIndex = quarter.size() - 1;
                }
            }
            for (long anchorPoint : anchorPoints) {
                Logger.i(logTag, "generateAnchors:" + anchorPoint);
            }
        }
        return anchorPoints;
    }

    /**
     * Removes pending runs from the current handler before posting, so repeated calls from the
     * task and the lifecycle listener reschedule the task instead of adding copies.
     */
    private synchronized void postDetect(int msCd) {
        stopDetect();
        if (videoStateProvider.canRunningInThread() && handlerThread == null) {
            handlerThread = new HandlerThreadImp("Paster-detector");
        }
        if (handlerThread != null) {
            handlerThread.post(detectTask, msCd);
        } else {
            MainHandler.opt().postDelayed(detectTask, msCd);
        }
    }

    /**
     * Removes from whichever handler is in use: the thread once it exists, otherwise the main
     * handler.
     */
    private void stopDetect() {
        if (handlerThread != null) {
            handlerThread.removeCallbacks(detectTask);
        } else {
            MainHandler.opt().removeCallbacks(detectTask);
        }
    }

    /**
     * The consumed anchor is restored whatever the result. Returns true only when the paster view
     * is a child of the container and the container itself has a parent; polling stays stopped
     * until postDetect is called again.
     */
    public boolean cancel() {
        Logger.i(logTag, "cancel if need");
        stopDetect();
        // Restore the anchor point that was just used
        reactivateAnchor();
        if (null != container && null != pasterView && container.getParent() != null &&
                container.indexOfChild(pasterView) >= 0) {
            Logger.i(logTag, "real cancel");
            removePaster();
            return true;
        }
        return false;
    }

    @NonNull
    public IPlayerLifecycle getPlayerLifecycle() {
        return lifecycleListener;
    }

    /**
     * Drops the view's scheduled hide from the main handler and clears its image before detaching
     * it, so the removed view no longer runs its hide or keeps showing the drawable.
     */
    private void removePaster(){
        if(container != null){
            if(pasterView != null) {
                MainHandler.opt().removeCallbacks(pasterView.hideRunnable);
                pasterView.viewHolder.imageView.setImageDrawable(null);
            }
            container.removeView(pasterView);
        }
    }
}
