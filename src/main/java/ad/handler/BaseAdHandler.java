/*
 * Implements the shared ad-handling state machine and leaves the SDK-specific work
 * (requestAds(String), startAd, pauseAd, resumeAd, skipAd, destroyAd) to subclasses. The integer
 * mCurrentAdState is moved by requestAds, start, pausePlayer, resumePlayer and the callOnAd*
 * callbacks that subclasses invoke, and start, pause and skip pick their action from it. Content
 * and ad playback meet in the PlayBack object passed to init, which holds positions, the content
 * URL and flags, and receives errors and events for the player and listener. init must run before
 * anything that reads the context or PlayBack, and initWorkThread must run before the run/remove
 * handler helpers do anything. release clears the shared state, so most later calls do nothing.
 */
package ad.handler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.listener.AdListener;
import ad.player.AdPlaybackController;

import config.TTelroVexConfig;

import com.google.android.gms.internal.ads.AdLog;
import id.Logger;
import com.ralsadex.ff.component.utils.common.TrackUtils;
import com.ralsadex.telrovex.ad.TUniAdPlayer;

import adinfo.AdInfo;
import adprogress.ContentProgress;

import java.util.ArrayList;

public abstract class BaseAdHandler implements AdHandler {
    public boolean mEnablePreload;
    public Context mContext;
    // -1 none, 0 ad info set, 1 loading, 2 loaded, 3 playing, 4 paused, 5 resumed, 7 all completed, 9 released
    public int mCurrentAdState = -1;
    private static final String TAG = "BaseAdHandler";
    /**
     * -1 after init, 0 after setAdInfo, the prior state after callOnAdLoaded and the post-start
     * state after start(); pause() in the loaded state acts only when it is not -1.
     */
    private int preAdState = -1;
    /**
     * Set true when content is paused for an ad or a resume callback arrives, and false on the
     * pause callback or when content resumes; it backs isPlaying() and decides what the touch
     * toggle does.
     */
    private boolean mIsAdPlaying;
    private TUniAdPlayer.PlayBack mPlayBack;
    private String mContentUrl;
    private AdInfo mCurAdInfo;
    private HandlerThread mHandlerThread;
    /**
     * Created only by initWorkThread; until then the run/remove helpers below drop their work
     * silently.
     */
    private Handler mWorkHandler, mUIHandler;
    private View mPlayButton, mPlayPauseToggle;

    /**
     * Resets both states to -1 so a reused handler starts fresh. The play button, if given,
     * triggers requestAds() with whatever ad info is current when it is clicked.
     */
    @Override
    public void init(TUniAdPlayer.PlayBack playBack, boolean enablePreload, View playButton, View playPauseToggle) {
        mContext = TrackUtils.getApp();
        this.mPlayBack = playBack;
        mCurrentAdState = -1;
        preAdState = -1;
        mEnablePreload = enablePreload;
        mIsAdPlaying = false;
        mPlayButton = playButton;
        mPlayPauseToggle = playPauseToggle;

        if (mPlayButton != null) {
            mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestAds();
                }
            });
        }
    }

    /**
     * Not called by init, so the work handlers stay null until this runs. The work thread runs on
     * its own looper and is stopped by release; the UI handler posts to the main thread.
     */
    public void initWorkThread() {
        mHandlerThread = new HandlerThread("Ad-WorkThread");
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
        mUIHandler = new Handler(Looper.getMainLooper());
    }

    public abstract void requestAds(String adUrl);

    /**
     * Starts the ad only when the playback exposes a real player. The result of startAd is
     * ignored, so unlike start() this does not move mCurrentAdState to 3.
     */
    public void maybeInitializeAdsManager() {
        if (getRealAdPlayer() != null) {
            if (TTelroVexConfig.openDebugLog) {
                Logger.log(5, "TTelroVex_" + TAG, "maybeInitializeAdsManager...");
            }
            startAd();
        }
    }

    public abstract void destroyAd(boolean isClear);

    public abstract boolean pauseAd();

    public abstract boolean startAd();

    public abstract boolean resumeAd();

    public abstract boolean skipAd();

    /**
     * Picks the action from the state. Paused (4) seeks and resumes through resumePlayer. Loaded
     * (2) starts the ad and moves to 3 only if startAd returns true. Playing (3), all done (7) and
     * loading (1) just resume playback. States -1, 0, 5 and 9 do nothing.
     */
    @Override
    public void start() {
        AdLog.info(TAG, "start mCurrentAdState: " + mCurrentAdState);
        if (mCurrentAdState == 4) {
            resumePlayer();
        } else if (mCurrentAdState == 2) {
            if (startAd()) {
                mCurrentAdState = 3;
                if (mPlayBack != null) {
                    mPlayBack.resumePlayback();
                }
            }
            // Records 3 after a successful start or 2 after a failed one; either way it is no
            // longer -1, so a later pause() in state 2 will pause.
            preAdState = mCurrentAdState;
        } else if (mCurrentAdState == 3) {
            if (mPlayBack != null) {
                mPlayBack.resumePlayback();
            }
        } else if (mCurrentAdState == 7) {
            if (mPlayBack != null) {
                mPlayBack.resumePlayback();
            }
        } else if (mCurrentAdState == 1) {
            if (mPlayBack != null) {
                mPlayBack.resumePlayback();
            }
        }
    }

    /**
     * Only playing (3) and resumed (5) pause outright; loaded (2) pauses only once preAdState has
     * been set. Any other state is ignored.
     */
    @Override
    public void pause() {
        AdLog.info(TAG, "pause mCurrentAdState: " + mCurrentAdState);
        if (mCurrentAdState == 3 || mCurrentAdState == 5) {
            pausePlayer();
        } else if (mCurrentAdState == 2) {
            if (preAdState != -1) {
                pausePlayer();
            }
        }
    }

    @Override
    public void prepare(ArrayList<Float> cuePoints, long currentTime) {
        AdLog.info(TAG, "prepare mCurrentAdState: " + mCurrentAdState);
        if (mCurAdInfo != null) {
            requestAds();
        }
    }

    @Override
    public void requestVastImplImaAd(int adType,AdInfo adInfo) {
        this.mCurAdInfo = adInfo;
        requestAds();
    }

    /**
     * With no ad info or an empty URL it falls back to content straight away. Otherwise it hides
     * the play button, marks the state loading (1) and hands the URL to the subclass.
     */
    public void requestAds() {
        if (mCurAdInfo == null || TextUtils.isEmpty(mCurAdInfo.adUrl)) {
            AdLog.info(TAG, "No Ad URL specified");
            callResumeContent();
            return;
        }
        if (mPlayButton != null) {
            mPlayButton.setVisibility(View.GONE);
        }
        if (mCurAdInfo != null) {
            AdLog.info(TAG, "request AdInfo = " + mCurAdInfo.toString());
            mCurrentAdState = 1;
            requestAds(mCurAdInfo.adUrl);
        }
    }

    public void callOnAdPaused() {
        mCurrentAdState = 4;
        mIsAdPlaying = false;
    }

    public void callOnAdResumed() {
        mCurrentAdState = 5;
        mIsAdPlaying = true;
    }

    /**
     * Keeps the state from before the load, normally 1 as set by requestAds, before switching to
     * loaded (2).
     */
    public void callOnAdLoaded() {
        if (TTelroVexConfig.openDebugLog) {
            Logger.log(5, "TTelroVex_" + TAG, "callOnAdLoaded");
        }
        preAdState = mCurrentAdState;
        mCurrentAdState = 2;
    }

    /**
     * The state is set to 7 before destroyAd(false), so isAllAdComplete() is already true while
     * the subclass tears down; release uses destroyAd(true) instead.
     */
    public void callOnAdAllCompleted() {
        mCurrentAdState = 7;
        destroyAd(false);
    }

    public void callOnAdEventType(int adEventType, String visibilityState) {
        // Forwards the event with the playback's current ad info, if a listener is attached.
        AdListener adListener = mPlayBack.adListener;
        if (adListener != null) {
            adListener.callOnAdEventType(adEventType, visibilityState, mPlayBack.getCurrentAdInfo());
        }
    }

    /**
     * Error types 0 and 3 go to the loader path, 1 and 4 to the manager path, and 5 to the
     * ad-break fetch path; any other type only reaches the listener. If playCurContent is set,
     * content resumes even when no playback is attached.
     */
    public void callOnAdErrorType(int errorType, int errorCode, int adImpType, float adImpVersion, String errorMsg, boolean playCurContent, String adType, int view, String bizId) {
        AdLog.info(TAG, "callAdsLoaderOnAdError: " + adType);

        if (mPlayBack != null) {
            switch (errorType) {
                case 0:
                case 3:
                    if (mPlayBack.videoPlayer.getRealAdPlayer() != null) {
                        // Before the loader error is reported, a single cue point at 0.0 is
                        // registered through callOnAdInit.
                        ArrayList<Float> cuePoints = new ArrayList<>();
                        cuePoints.add(0.0F);
                        mPlayBack.videoAdPlayer.callOnAdInit(cuePoints, adImpType);
                        mPlayBack.videoPlayer.getRealAdPlayer().callAdsLoaderOnAdError(errorCode, adType, adImpType);
                    }
                    break;
                case 1:
                case 4:
                    if (mPlayBack.videoPlayer.getRealAdPlayer() != null) {
                        mPlayBack.videoPlayer.getRealAdPlayer().callAdsManagerOnAdError(errorCode, adType, adImpType);
                    }
                    break;
                case 5:
                    if (mPlayBack.videoPlayer.getRealAdPlayer() != null) {
                        mPlayBack.videoPlayer.getRealAdPlayer().callAdBreakFetchError(errorCode, adType, adImpType, String.valueOf(adImpVersion));
                    }
                    break;
            }
            AdListener adListener = mPlayBack.adListener;
            if (adListener != null) {
                adListener.callOnAdProtocolLoadError(errorType, adImpType, adImpVersion, errorMsg, adType, bizId);
            }
        }

        if (playCurContent) {
            callResumeContent();
        }
    }

    /**
     * If an ad is on screen, the state becomes paused (4) and the ad is paused. The position is
     * saved and the player paused in both cases, with the ad flag telling the player which one.
     */
    private void pausePlayer() {
        if (mPlayBack != null) {
            if (mPlayBack.adPlaying) {
                mCurrentAdState = 4;
                pauseAd();
            }
            mPlayBack.savePosition(mPlayBack.getCurrentAdInfo());
            mPlayBack.videoPlayer.callPause(mPlayBack.adPlaying);
        }
    }

    /**
     * While an ad is showing it seeks to the stored content position, otherwise to the resume
     * position. An ad goes back to loaded (2) before resumeAd runs.
     */
    private void resumePlayer() {
        if (mPlayBack != null) {
            if (mPlayBack.adPlaying) {
                mPlayBack.videoPlayer.callSeekTo(mPlayBack.contentPosition);
            } else {
                mPlayBack.videoPlayer.callSeekTo(mPlayBack.resumePosition);
            }
            if (mPlayBack.adPlaying) {
                mCurrentAdState = 2;
                resumeAd();
            }
            mPlayBack.resumePlayback();
        }
    }

    /**
     * Does nothing unless preloading was enabled in init.
     */
    public void callPreloadContent() {
        if (mEnablePreload && mPlayBack != null) {
            mPlayBack.preloadContentInAdPlayback();
        }
    }

    /**
     * If the player cannot pause content, the content is stopped instead and marked not preloaded,
     * so it has to be loaded again later. The playing flag and touch toggle are set even when no
     * playback is attached.
     */
    public void callPauseContent() {
        if (mPlayBack != null) {
            mPlayBack.savePosition(mPlayBack.getCurrentAdInfo());
            mPlayBack.videoPlayer.callOnInfo(701, 0);
            if (!mPlayBack.videoPlayer.callPauseContent()) {
                mPlayBack.videoPlayer.callStop(false);
                mPlayBack.contentPreloaded = false;
            }
        }
        mIsAdPlaying = true;

        setPlayPauseOnAdTouch();
    }

    /**
     * Clears the playing flag before content resumes and removes the touch toggle that
     * callPauseContent installed.
     */
    public void callResumeContent() {
        mIsAdPlaying = false;
        if (mPlayBack != null) {
            mPlayBack.resumeContent();
        }
        removePlayPauseOnAdTouch();
    }

    /**
     * Skips only while an ad is on screen and the state is playing (3), paused (4) or resumed (5).
     */
    @Override
    public void skip() {
        if (mPlayBack != null) {
            AdLog.info(TAG, "skip mCurrentAdState: " + mCurrentAdState + ",IsAdDisplayed: " + mPlayBack.adPlaying);
            if (mPlayBack.adPlaying) {
                if (mCurrentAdState == 3 || mCurrentAdState == 5
                        || mCurrentAdState == 4) {
                    skipAd();
                }
            }
        }
    }

    /**
     * Seconds become truncated milliseconds, e.g. 12.3456 gives 12345. During an ad only
     * resumePosition is updated, so content jumps there when it resumes.
     */
    public void seek(double time) {
        if (mPlayBack != null) {
            int timeMs = (int) (time * 1000);
            if (!mPlayBack.adPlaying) {
                mPlayBack.videoPlayer.callSeekTo(timeMs);
            }
            mPlayBack.resumePosition = timeMs;
        }
    }

    /**
     * Each call makes a new hidden FrameLayout, attached to the playback's ad container when there
     * is one and left detached otherwise. It needs mContext from init.
     */
    public ViewGroup getAdUiContainer() {
        ViewGroup frameLayout = null;
        if (mPlayBack != null && mPlayBack.adContainer != null) {
            frameLayout = new FrameLayout(mContext);
            frameLayout.setVisibility(View.GONE);
            mPlayBack.adContainer.addView(frameLayout);
        } else {
            frameLayout = new FrameLayout(mContext);
            frameLayout.setVisibility(View.GONE);
        }
        return frameLayout;
    }

    /**
     * Resets the completion and preload flags so the new URL is treated as content that has not
     * been loaded or finished.
     */
    @Override
    public void setContentUrl(String url) {
        AdLog.info(TAG, "setContentUrl = " + url);
        mContentUrl = url;
        if (mPlayBack != null) {
            mPlayBack.contentUrl = mContentUrl;
            mPlayBack.contentHasCompleted = false;
            mPlayBack.contentPreloaded = false;
        }
    }

    /**
     * Gives VIDEO_TIME_NOT_READY when no playback is attached.
     */
    public ContentProgress getContentProgress() {
        ContentProgress contentProgress = ContentProgress.VIDEO_TIME_NOT_READY;
        if (mPlayBack != null) {
            contentProgress = mPlayBack.bufferingReporter.getContentProgress();
        }
        return contentProgress;
    }

    /**
     * During an ad the saved resume position is used, since the player is showing the ad;
     * otherwise it is the live position. Milliseconds become seconds, e.g. 90500 gives 90.5.
     */
    public double getCurrentContentTime() {
        double time = 0;
        if (mPlayBack != null) {
            double timeSec;
            final int timeMs = mPlayBack.adPlaying ? mPlayBack.resumePosition : (int) mPlayBack.videoPlayer.callGetCurrentPosition();
            timeSec = (double) timeMs / 1000.0d;
            time = timeSec;
        }
        return time;
    }

    /**
     * Null when there is no playback, including after release.
     */
    public AdPlaybackController getRealAdPlayer() {
        if (mPlayBack != null) {
            return mPlayBack.getRealPlayer();
        }
        return null;
    }

    public AdPlaybackController getVideoAdPlayer() {
        return mPlayBack.videoAdPlayer;
    }


    /**
     * True only in state 7; setAdInfo (0) or a new request (1) clears it.
     */
    @Override
    public boolean isAllAdComplete() {
        return mCurrentAdState == 7;
    }

    @Override
    public boolean isPlaying() {
        return mIsAdPlaying;
    }

    @Override
    public void updatePlayingAdFlag(boolean isPlaying) {
        this.mIsAdPlaying = isPlaying;
    }

    /**
     * Calls the subclass directly without changing mCurrentAdState; any state change comes from
     * callbacks.
     */
    @Override
    public void notifyAutoAdHandlerPause() {
        if (TTelroVexConfig.openDebugLog) {
            Logger.log(5, "TTelroVex_" + TAG, "notifyAutoHandlerPause");
        }
        pauseAd();
    }

    @Override
    public void notifyAutoAdHandlerResume() {
        if (TTelroVexConfig.openDebugLog) {
            Logger.log(5, "TTelroVex_" + TAG, "notifyAutoAdHandlerResume");
        }
        resumeAd();
    }

    /**
     * Only stores the info and sets both states to 0; the request waits for prepare, the play
     * button or requestAds().
     */
    @Override
    public void setAdInfo(AdInfo adInfo) {
        AdLog.info(TAG, "setAdInfo");
        mCurAdInfo = adInfo;
        mCurrentAdState = 0;
        preAdState = 0;
    }

    /**
     * destroyAd(true) runs first, while the playback and context are still set for the subclass.
     * After this the state is 9 and most methods do nothing because mPlayBack is null. quitSafely
     * lets messages that are already due finish.
     */
    @Override
    public void release() {
        if (TTelroVexConfig.openDebugLog) {
            Logger.log(5, "TTelroVex_" + TAG, "release()");
        }
        destroyAd(true);
        mCurrentAdState = 9;
        mContext = null;
        mPlayBack = null;
        mContentUrl = null;
        mCurAdInfo = null;
        mWorkHandler = null;

        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        mHandlerThread = null;
    }

    /**
     * Drops the runnable when the work thread is not set up or has been released.
     */
    public void runOnWorkHandler(Runnable runnable) {
        if (mWorkHandler != null && runnable != null) {
            mWorkHandler.post(runnable);
        }
    }

    public void runOnWorkHandler(Runnable runnable, long delayTime) {
        if (mWorkHandler != null && runnable != null) {
            mWorkHandler.postDelayed(runnable, delayTime);
        }
    }

    public void removeOnWorkHandler(Runnable runnable) {
        if (mWorkHandler != null && runnable != null) {
            mWorkHandler.removeCallbacks(runnable);
        }
    }

    public void runOnUiHandler(Runnable runnable) {
        if (mUIHandler != null && runnable != null) {
            mUIHandler.post(runnable);
        }
    }

    public void runOnUiHandler(Runnable runnable, long delayTime) {
        if (mUIHandler != null && runnable != null) {
            mUIHandler.postDelayed(runnable, delayTime);
        }
    }

    public void removeOnUiHandler(Runnable runnable) {
        if (mUIHandler != null && runnable != null) {
            mUIHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Only ACTION_DOWN is consumed: it pauses the ad if the flag says it is playing, else resumes
     * it. The flag itself changes only through the callbacks or updatePlayingAdFlag, not through
     * this listener.
     */
    private void setPlayPauseOnAdTouch() {
        if (mPlayPauseToggle != null) {
            mPlayPauseToggle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (mIsAdPlaying) {
                            pauseAd();
                        } else {
                            resumeAd();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void removePlayPauseOnAdTouch() {
        if (mPlayPauseToggle != null) {
            mPlayPauseToggle.setOnTouchListener(null);
        }
    }
}
