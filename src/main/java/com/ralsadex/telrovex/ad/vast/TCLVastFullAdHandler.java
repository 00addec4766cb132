/*
 * Plays VAST ads through the IMA SDK against a list of cue points, which prepare pads with
 * generated points up to twenty groups. requestVastImplImaAd stores the chosen group's cue point
 * in a PreLoadState and requests ads, and shouldIgnoreAdInfo later hands that point over once as
 * adInfo.adTimeOffset. For a group with a non-zero cue point, the pause request for the pod's
 * first ad starts a 500 ms poll on a main-looper handler; the poll pauses content and plays the ad
 * once content time reaches that offset. ImaListener forwards load, play and stop calls to the
 * video ad player, and it returns early after a play error or after destroyAd has nulled the
 * cue-point list. init must run before any poll can be scheduled.
 */
package com.ralsadex.telrovex.ad.vast;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.DebugConfig;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.impl.d1_2;
import com.google.ads.interactivemedia.v3.impl.data.zzd;
import com.google.ads.interactivemedia.v3.impl.e1_2;
import com.google.ads.interactivemedia.v3.impl.f1_2;
import com.google.ads.interactivemedia.v3.impl.s0_2;
import com.google.android.gms.internal.ads.PlayerLog;
import com.ralsadex.telrovex.ad.TUniAdPlayer;

import admodel.AdInfo;
import adplayback.AdItem;
import adplayback.AdPlaybackParams;
import adplayback.ContentProgress;
import player.Player;
import imaapi.AdErrorEvent;
import imaapi.AdPodInfo;
import imaapi.AdsManager;
import imaplayer.AdMediaEvent;
import imaplayer.AdProgress;
import imaplayer.ContentProgressProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TCLVastFullAdHandler extends ImaAdPlayer {

    /**
     * Target size of the cue-point list; prepare stops inserting generated points once the list
     * reaches it.
     */
    private final int TCL_AD_MAX_GROUP = 20;
    /**
     * Base for generated cue points: prepare adds the start time plus 1000 per list index, so with
     * a start time of 0 the first generated point is 601000.
     */
    private final float FAKE_AD_CUS_POINT_MS = 600000;
    /**
     * Returned unchanged as the ad video load timeout.
     */
    private int TIME_OUT_LIMIT = 3600000; // default is 3600s
    private final int CONTENT_UPDATE_INTERVAL_MS = 500;
    private final int AD_GROUP_INDEX_UNSET = -1;
    /**
     * Index into adCuePoints of the group being requested or played. It is -1 until
     * requestVastImplImaAd runs or prepare sees a zero offset, and destroyAd resets it to -1.
     */
    private int adGroupIndex = AD_GROUP_INDEX_UNSET;
    /**
     * Pod info of the last ad handed to loadAd2. onPlayAd copies it into curAdPodInfo, and the
     * content-pause handler reads its adPosition.
     */
    private AdPodInfo loadedAdPodInfo;
    private AdPodInfo curAdPodInfo;
    /**
     * After prepare, holds the input points with generated ones inserted before the last.
     * destroyAd sets it to null, and the listener callbacks treat null as torn down.
     */
    private ArrayList<Float> adCuePoints = new ArrayList<Float>();

    private final int AD_INIT_FLAG_IDLE = 1;
    private final int AD_INIT_FLAG_DONE = 2;
    /**
     * Limits callOnAdInit to one report; prepare and destroyAd set it back to idle.
     */
    private int adInitFlag = AD_INIT_FLAG_IDLE;
    /**
     * Set by resumeAd so that the next onPlayAd returns without playing; onPlayAd then clears it.
     */
    private boolean player_call_resumeAd = false;
    private Handler handler;
    private Runnable updateContentProgressRunnable;
    private ImaAdPlayer.ImaComponentListener tclImaComponentListener = null;
    /**
     * True while updateContentProgress has a poll pending on the handler.
     */
    private boolean waitingPlayAd = false;
    /**
     * Set after a play error. It drops content-resume requests and the listener's stop, load and
     * play callbacks until requestVastImplImaAd or the all-completed path clears it.
     */
    private boolean innerOnAdPlayError = false;
    /**
     * One-shot handoff of a requested cue point to shouldIgnoreAdInfo; null when nothing is
     * pending.
     */
    private PreLoadState preLoad = null;

    /**
     * Sends the whole cue-point list, with 3, to the video ad player the first time after a reset.
     * Later calls do nothing until prepare or destroyAd sets the flag back to idle.
     */
    private void callOnAdInit() {
        if (adInitFlag == AD_INIT_FLAG_IDLE) {
            getVideoAdPlayer().callOnAdInit(adCuePoints, 3);
            adInitFlag = AD_INIT_FLAG_DONE;
        }
    }



    @Override
    public void addAdCusPoints(ArrayList<Float> fsAdCuePoints, ArrayList<Float> inputCuePoints,
                               boolean hasPreRoll) {
        // After destroyAd the list is null, and nothing is changed.
        if (adCuePoints == null) {
            return;
        }

        // Shrinks the list to the size of fsAdCuePoints. Without a pre-roll each pass removes the
        // second-to-last entry, keeping the first and last; with a pre-roll it drops the last. For
        // example, 20 entries and 3 supplied without a pre-roll remove indexes 18, 17, down to 2.
        while (adCuePoints.size() - fsAdCuePoints.size() > 0) {
            int index = hasPreRoll ? (adCuePoints.size() - 1) : Math.max(adCuePoints.size() - 2, 0);
            adCuePoints.remove(index);
        }

        mCurrentAdState = 7;
        // Trimming has already run by this point, so an empty input leaves an empty list.
        if (fsAdCuePoints.isEmpty()) {
            androidx.room.d_2.a("TTelroVex_", TAG, 5,
                    "input params adCuePoints is empty!!! addAdCusPoints this.adCuePoints = " + adCuePoints);
            return;
        }
        // Copies values by position. If fsAdCuePoints is longer than the list, its extra entries
        // are ignored, because the list is only trimmed and never grown.
        for (int i = 0; i < adCuePoints.size(); i++) {
            adCuePoints.set(i, fsAdCuePoints.get(i));
        }

        if (DebugConfig.debugEnabled) {
            androidx.room.d_2.a("TTelroVex_", TAG, 5, "addAdCusPoints this.adCuePoints = " + adCuePoints);
        }
    }

    @Override
    public void destroyAd(boolean isTerminate) {
        // Clearing isAdsManagerInitialized lets a later startAd start a newly loaded manager.
        if (adsManager != null) {
            isAdsManagerInitialized = false;
            PlayerLog.warning(TAG, "adsManager.destroy()");
            ((e1_2) adsManager).l();
            adsManager = null;
        }
        adInitFlag = AD_INIT_FLAG_IDLE;
        updateAdMediaInfoPlay();
        // The ads loader is released only on terminate; otherwise it is kept for later requests.
        if (isTerminate && adsLoader != null) {
            ((d1_2) adsLoader).a();
            adsLoader = null;
        }

        // Drops any pending progress poll so it cannot run after teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (updateContentProgressRunnable != null) {
            updateContentProgressRunnable = null;
        }

        // A null list marks this handler as destroyed for the listener callbacks. prepare and
        // addAdCusPoints return early while it stays null.
        if (adCuePoints != null) {
            adCuePoints.clear();
            adCuePoints = null;
        }
        adInfo = null;
        adGroupIndex = AD_GROUP_INDEX_UNSET;
    }

    @Override
    public ContentProgressProvider getOnAdRequestContentProgressProvider() {
        // Ad requests are given no content progress provider.
        return null;
    }

    @Override
    public ImaAdPlayer.ImaComponentListener getImaComponentListener() {
        // Created on first use; the same instance is returned afterwards.
        if (tclImaComponentListener == null) {
            tclImaComponentListener = new ImaListener();
        }
        return tclImaComponentListener;
    }

    @Override
    public void ignoreAdCusPoint(ArrayList<Float> fsAdCuePoints, int ignoreIndexForAdCusPoint) {
        if (fsAdCuePoints == null) return;

        // Acts only when the list has an entry at the given index. It destroys the current ads
        // manager and cancels a pending poll, and leaves the list itself unchanged.
        if(!adCuePoints.isEmpty() && ignoreIndexForAdCusPoint < adCuePoints.size()) {
            PlayerLog.info(TAG, "ignoreIndexForAdCusPoint = " + ignoreIndexForAdCusPoint);
            if (adsManager != null) {
                isAdsManagerInitialized = false;

                ((e1_2) adsManager).l();
                adsManager = null;
            }

            if (waitingPlayAd) {
                stopUpdateContentProgress();
            }
            PlayerLog.warning(TAG, "ignoreIndexForAdCusPoint : adCuePoints = "
                    + fsAdCuePoints + " \n  ");
        }
    }

    @Override
    public void init(TUniAdPlayer.AdState ad, boolean enablePreload, View adContainer, View adOverlayView) {
        super.init(ad, enablePreload, adContainer, adOverlayView);
        // The handler and runnable must exist before a content pause or a new request can schedule
        // or cancel polling. The runnable re-enters updateContentProgress through the static
        // helper.
        handler = new Handler(mContext.getMainLooper());
        updateContentProgressRunnable = () -> triggerContentProgressUpdate(this);
    }

    @Override
    public void innerOnAdEventAdBreakFetchError(AdEvent adEvent, float pointSecond, String adIdentify, String errorLog) {
        // Clears the pending handoff, so shouldIgnoreAdInfo then returns null, and reports error
        // type 5 at the current group's cue point. adInfo must be set and adGroupIndex must be
        // valid.
        updateAdMediaInfoPlay();
        callOnAdErrorType(5, 0, adInfo.type, adCuePoints.get(adGroupIndex), adInfo.id, false, adIdentify, 0, errorLog);
    }

    @Override
    public void innerOnAdEventAllAdsCompleted() {
        if (adCuePoints != null) {
            // While groups remain after the current one, the pod's end only resets per-group state
            // and drops the ads manager, so the next request starts fresh. Only the last group
            // reports all completed; in a padded 20-entry list that is group 19.
            if (adGroupIndex < adCuePoints.size() - 1) {
                PlayerLog.info(TAG, "wait next point " + adCuePoints.get(adGroupIndex + 1));
                innerOnAdPlayError = false;
                adInfo = null;
                loadedAdPodInfo = null;
                mCurrentAdState = 7;
                skipAd();
                return;
            }
        }
        callOnAdAllCompleted();
    }

    @Override
    public void innerOnAdEventContentPause_Requested() {
        // With no current group, the pause passes through. A cue point of 0 pauses at once. For
        // other points with a loaded pod, the pod's first ad (adPosition 1) does not pause here
        // but starts polling, which pauses when content reaches adTimeOffset; other pod positions
        // pause now. With a non-zero point and no loaded pod, nothing happens.
        if (adCuePoints != null && adGroupIndex != AD_GROUP_INDEX_UNSET) {
            if (adCuePoints.get(adGroupIndex) == 0) {
                callPauseContent();
            } else {
                if (loadedAdPodInfo != null) {
                    if (((zzd) loadedAdPodInfo).adPosition == 1) {
                        PlayerLog.info(TAG, "block this event,cause tcl define protocol and this adIndex == 1");
                        updateContentProgress();
                    } else {
                        PlayerLog.info(TAG, "pass this event,cause tcl define protocol and this adIndex = "
                                + ((zzd) loadedAdPodInfo).adPosition);
                        callPauseContent();
                    }
                    return;
                }
            }
        } else {
            callPauseContent();
        }
    }

    @Override
    public void innerOnAdEventContentResume_Requested() {
        // After a play error, resume requests are dropped.
        if (innerOnAdPlayError) return;
        callResumeContent();
    }

    @Override
    public void innerOnAdPlayError() {
        if (DebugConfig.debugEnabled) {
            androidx.room.d_2.a("TTelroVex_", TAG, 5, "innerOnAdEventContentResume_Requested");
        }
        // The order matters: the resume call runs while the flag is still false, so content
        // resumes once. Setting the flag afterwards blocks later resume requests and listener
        // callbacks.
        skipAd();
        innerOnAdEventContentResume_Requested();
        innerOnAdPlayError = true;
    }

    @Override
    public void prepare(ArrayList<Float> adCuePoint, long startTime) {
        if (adCuePoint == null) {
            PlayerLog.error(TAG, "this case is TCL_VAST_FULL, adCuePoint is null , the application need call method setAdCuePoints() first");
            return;
        }
        // fake offset MS
        float fakeStartTime = FAKE_AD_CUS_POINT_MS;
        // With a start time of 5000, for example, the base becomes 605000 and the first generated
        // point 606000.
        if (startTime > 0){
            fakeStartTime = fakeStartTime + startTime;
            PlayerLog.info(TAG, "startTime = " + startTime + ", fakeStartTime = " + fakeStartTime);
        }

        androidx.room.d_2.a("TTelroVex_", TAG, 5, " prepare in adCuePoints = " + adCuePoint);
        // The list was nulled by destroyAd, so there is nothing to fill.
        if (adCuePoints == null) {
            return;
        }

        adCuePoints.addAll(adCuePoint);
        // Each insert goes before the current last entry, so the original last point stays last.
        // For example, input [0, 300000] with a start time of 0 gives [0, 601000, 602000, ...,
        // 618000, 300000], which is 20 entries. An empty input, or one of 20 or more points,
        // inserts nothing.
        while (adCuePoints.size() > 0) {
            if (adCuePoints.size() >= TCL_AD_MAX_GROUP) {
                break;
            }
            adCuePoints.add(adCuePoints.size() - 1, fakeStartTime + (adCuePoints.size() - 1) * 1000);
        }

        androidx.room.d_2.a("TTelroVex_", TAG, 5, "prepare out adCuePoints = " + adCuePoints);
        // Reset so that the next callOnAdInit reports the rebuilt list.
        adInitFlag = AD_INIT_FLAG_IDLE;
        // A known adInfo with a zero offset goes to group 0 through super.prepare. Otherwise init
        // and loaded are reported at once without a request, and the code waits for
        // requestVastImplImaAd.
        if (adInfo != null && (adInfo.adTimeOffset == 0)) {
            adGroupIndex = 0;
            super.prepare(adCuePoint, startTime);
        } else {
            callOnAdInit();
            callOnAdLoaded();
            mCurrentAdState = 7;
        }
    }

    @Override
    public void requestVastImplImaAd(int adGroupIndex, AdInfo adInfo) {

        // A repeated index is only logged; the request still proceeds.
        if (this.adGroupIndex == adGroupIndex) {
            PlayerLog.info(TAG, "requestAndStartAdInfo last adGroupIndex == new adGroupIndex " + adGroupIndex);
        }

        // Before switching groups, a poll still waiting from an earlier group is cancelled and the
        // player's ad is stopped.
        if (waitingPlayAd) {
            getVideoAdPlayer().stopAd();
            stopUpdateContentProgress();
        }

        // The index and the cleared flag are stored before the bounds check, so they keep these
        // values even when the request is refused.
        this.adGroupIndex = adGroupIndex;
        innerOnAdPlayError = false;

        if (adCuePoints == null || adGroupIndex >= adCuePoints.size()) {
            PlayerLog.error(TAG, "adGroupIndex outPutSize adCuePoints length. please check it ... ");
            return;
        }

        float points = (float) adCuePoints.get(adGroupIndex);

        PlayerLog.info(TAG, "requestAndStartAdInfo : adGroupIndex = " + adGroupIndex + ", points = " + points);
        // An existing PreLoadState is reused. shouldIgnoreAdInfo consumes it after requestAds.
        if (preLoad == null){
            preLoad = new PreLoadState();
        }
        preLoad.pointSeconds = points;
        preLoad.groupIndex = adGroupIndex;
        preLoad.preloadPending = true;
        requestAds();
    }

    @Override
    public boolean resumeAd() {
        // Lets the onPlayAd that follows return without starting playback again.
        player_call_resumeAd = true;
        return super.resumeAd();
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        super.setAdInfo(adInfo);
    }

    @Override
    public void setOnAdPlayerAdCuePoints(List<Float> cuePoints) {
        // The given list is ignored. Only an adInfo with a zero offset triggers init here, and
        // adInitFlag still limits it to one report.
        if (adInfo != null && (adInfo.adTimeOffset == 0)) {
            callOnAdInit();
        }
    }

    @Override
    public AdInfo shouldIgnoreAdInfo(long contentTimeMs) {

        // The state becomes 7 once content time passes the last cue point, rounded to a whole
        // number.
        if (adCuePoints !=null && !adCuePoints.isEmpty()){
            int size = adCuePoints.size() - 1;
            long mCurrentAdCuePoint = Math.round((double) adCuePoints.get(size));
            if(contentTimeMs > mCurrentAdCuePoint) {
                mCurrentAdState = 7;
            }
        }

        // One-shot handoff: the pending point becomes adInfo.adTimeOffset, the threshold
        // updateContentProgress compares with. Clearing preLoad makes later calls return null
        // until the next request.
        if (preLoad != null && adInfo != null) {
            PlayerLog.warning(TAG,
                    "shouldIgnoreAdPosition = " + preLoad.preloadPending + " adGroupIndex = "
                            + preLoad.groupIndex + " points = " + preLoad.pointSeconds);
            adInfo.adTimeOffset = preLoad.pointSeconds;
            preLoad = null;
            return adInfo;
        }

        return null;
    }

    @Override
    public boolean skipAd() {
        // Destroys the manager instead of skipping inside it, and always returns true. Clearing
        // the flag lets startAd start the next manager.
        if (adsManager != null) {
            isAdsManagerInitialized = false;

            ((e1_2) adsManager).l();
            adsManager = null;
        }
        return true;
    }

    @Override
    public boolean startAd() {
        // Starts each manager only once; returns true even when no manager is loaded.
        if (!isAdsManagerInitialized) {
            if (adsManager != null) {
                isAdsManagerInitialized = true;
                PlayerLog.info(TAG, "adsManager.start");
                ((e1_2) adsManager).q();
            } else {
                PlayerLog.warning(TAG, "adsManager is null,not init adManager");
            }
        }
        return true;
    }

    @Override
    public void updateAdMediaInfoPlay() {
        // Clears the pending handoff so shouldIgnoreAdInfo returns null.
        if (preLoad != null) {
            preLoad.pointSeconds = 0;
            preLoad.groupIndex = 0;
            preLoad.preloadPending = false;
            preLoad = null;
        }
    }

    /**
     * Static entry used by the runnable built in init.
     */
    public static void triggerContentProgressUpdate(TCLVastFullAdHandler triggeredFrom) {
        triggeredFrom.updateContentProgress();
    }

    private void stopUpdateContentProgress() {
        PlayerLog.info(TAG, "Define schedule stopUpdateContentProgress");
        // waitingPlayAd is cleared only when a handler exists; after destroyAd it keeps its last
        // value.
        if (handler != null) {
            handler.removeCallbacks(updateContentProgressRunnable);
            waitingPlayAd = false;
        }
    }

    private void updateContentProgress() {
        PlayerLog.info(TAG, "Define schedule  updateContentProgress");
        // One poll step. If the real player reports an ad playing, or content time has reached
        // adInfo.adTimeOffset, it pauses content, plays the ad and stops polling; otherwise it
        // posts itself again in 500 ms. For example, with an offset of 601000 a poll at 600700
        // re-posts and one at 601200 plays. adInfo must be non-null.
        ContentProgress update = super.getContentProgress();
        boolean isPlayAd = false;
        if (getRealAdPlayer() != null) {
            isPlayAd = ((Player) getRealAdPlayer()).isPlayingAD();
        }

        DebugConfig.log(TAG, "isPlayAd = " + isPlayAd);
        if (isPlayAd || update.currentTimeMs >= adInfo.adTimeOffset ) {
            DebugConfig.log(TAG, "TCLVastFullAdHandler play content isPlayAd = " + isPlayAd +
                    ", update.getCurrentTimeMs()" + update.currentTimeMs +
                    ", adInfo.getAdTimeOffset() ms = " + adInfo.adTimeOffset);
            waitingPlayAd = false;
            callPauseContent();
            getVideoAdPlayer().playAd(mEnablePreload);
            stopUpdateContentProgress();
        } else {
            if (handler != null) {
                waitingPlayAd = true;
                // Removing before posting keeps at most one poll pending.
                handler.removeCallbacks(updateContentProgressRunnable);
                handler.postDelayed(updateContentProgressRunnable, CONTENT_UPDATE_INTERVAL_MS);
            }
        }
    }

    @Override
    public int getAdsRenderingLoadVideoTimeout() {
        // The value is in milliseconds, the same as the field's default.
        return TIME_OUT_LIMIT;
    }

    @Override
    public String getTag() {
        return "TCLVastFullAdHandler";
    }

    /**
     * Carries one requested group's index and cue point from requestVastImplImaAd to
     * shouldIgnoreAdInfo.
     */
    public final class PreLoadState {
        public boolean preloadPending = false;
        public float pointSeconds = 0;
        public int groupIndex = 0;
    }

    /**
     * Ima SDK 相关回调接口实现
     */
    public final class ImaListener extends ImaAdPlayer.ImaComponentListener {

        //add onAdsManagerLoaded
        @Override
        public final void onAdsManagerLoaded(f1_2 adsManagerLoadedEvent) {
            // A manager that arrives after destroyAd is ignored.
            if (adCuePoints == null) {
                PlayerLog.warning(TAG, "IMASDK already destory : onAdsManagerLoaded");
                return;
            }
            super.onAdsManagerLoaded(adsManagerLoadedEvent);
        }

        //add error listener
        @Override
        public final void onAdError(AdErrorEvent adErrorEvent) {
            if (adCuePoints == null) {
                PlayerLog.warning(TAG, "IMASDK already destory : onAdError");
                return;
            }
            PlayerLog.info(TAG, "addAdErrorListener AdError: " + ((s0_2)adErrorEvent).a.getMessage());
            // A LOAD error reports init and loaded, clears the pending handoff, and reports error
            // type 5 with sub-type 3 at the group's cue point. If the failed group is the last in
            // the list, it also reports all completed, as innerOnAdEventAllAdsCompleted does. PLAY
            // errors get no handling in this method.
            if (((s0_2) adErrorEvent).a.getErrorType() == AdError.AdErrorType.LOAD) {
                PlayerLog.info(TAG, "Ad Error LOAD: " + ((s0_2)adErrorEvent).a.getErrorCode() +
                        ((s0_2)adErrorEvent).a.getMessage());
                callOnAdInit();
                callOnAdLoaded();
                updateAdMediaInfoPlay();
                float curAdPoint = adCuePoints == null ? 0 : adCuePoints.get(adGroupIndex);
                callOnAdErrorType(5,
                        0,
                        3,
                        curAdPoint, adInfo != null ? adInfo.id : "", false, "tcl vast load adError",
                        ((s0_2)adErrorEvent).a.getErrorCode().getErrorNumber(), ((s0_2)adErrorEvent).a.getErrorCode().name());
                if (adCuePoints != null && adGroupIndex == adCuePoints.size() - 1) {
                    PlayerLog.info(TAG, "callOnAdAllCompleted");
                    callOnAdAllCompleted();
                }
            } else if (((s0_2)adErrorEvent).a.getErrorType() == AdError.AdErrorType.PLAY) {
                // play errors are not reported here
            }
        }

        //add ad pod stop event listener
        @Override
        public final void onStopAd(AdMediaEvent adMediaInfo) {
            // Ignored after a play error or once the manager is gone.
            if (innerOnAdPlayError) {
                return;
            }
            if (adsManager == null) {
                PlayerLog.warning(TAG, "stopAd IMASDK already destory : adsManager == null");
                return;
            }
            PlayerLog.info(TAG, "call stopAd adMediaInfo = " + adMediaInfo.info);
            stopUpdateContentProgress();
            curAdPodInfo = null;

            // Removes every pending message on the handler, not only the progress poll.
            handler.removeCallbacksAndMessages(null);

            getVideoAdPlayer().stopAd();
        }

        @NonNull
        @Override
        public final AdProgress getContentProgress() {
            // Always NOT_READY; the ad's start time comes from the polling in
            // updateContentProgress instead.
            PlayerLog.info(TAG, "IMASDK get getContentProgress is not ready,cause this is tcl define vast implement vmap");
            return AdProgress.NOT_READY;
        }

        //add ad pod load listener
        @Override
        public final void loadAd2(AdMediaEvent adMediaInfo, AdPodInfo adPodInfo) {
            // Ignored after a play error, after destroyAd, or once the manager is gone.
            if (innerOnAdPlayError) {
                return;
            }
            if (adCuePoints == null) return;
            PlayerLog.info(TAG, "call loadAd adMediaInfo = " + adMediaInfo.info);
            if (adsManager == null) {
                PlayerLog.warning(TAG, "loadAd IMASDK already destory : adsManager == null");
                return;
            }

            loadedAdPodInfo = adPodInfo;

            AdItem adItem = new AdItem(adMediaInfo.info);
            AdPlaybackParams playbackParams = new AdPlaybackParams();
            zzd podInfo = (zzd)adPodInfo;
            playbackParams.adPosition = podInfo.adPosition;
            playbackParams.isBumper = podInfo.isBumper;
            // A last group whose cue point is -1 is passed on as group index -1; every other group
            // passes its real index.
            if (adGroupIndex == (adCuePoints.size() - 1)
                    && adCuePoints.get(adGroupIndex) == -1) {
                playbackParams.adGroupIndex = -1;
            } else {
                playbackParams.adGroupIndex = adGroupIndex;
            }

            playbackParams.maxDuration = podInfo.maxDuration;
            playbackParams.cuePoint = adCuePoints.get(adGroupIndex);
            playbackParams.totalAds = podInfo.totalAds;

            // The same map is shared with every registered callback, so each of them sees every
            // loaded ad.
            if (adMediaInfomap == null) {
                adMediaInfomap = new HashMap();
            }
            adMediaInfomap.put(adItem, adMediaInfo);

            Iterator iterator = adCallbacks.iterator();
            while (iterator.hasNext()) {
                AdMediaCallback adMediaCallback = (AdMediaCallback) iterator.next();
                adMediaCallback.adMediaInfoMap = adMediaInfomap;
            }

            getVideoAdPlayer().loadAd(adItem, playbackParams, mEnablePreload);
        }

        @Override
        public final void onPlayAd(AdMediaEvent adMediaInfo) {
            if (innerOnAdPlayError) {
                return;
            }
            // Returns once after resumeAd without playing.
            if (player_call_resumeAd) {
                player_call_resumeAd = false;
                return;
            }
            if (adsManager == null) {
                PlayerLog.warning(TAG, "playAd IMASDK already destory : adsManager == null");
                return;
            }

            curAdPodInfo = loadedAdPodInfo;
            PlayerLog.info(TAG, "call playAd, adInfo(adGroupIndex,adIndexInAdGroup,adTotal,pointSecond) = ("
                    + adGroupIndex + "," + ((zzd) curAdPodInfo).adPosition + "," + ((zzd) curAdPodInfo).totalAds
                    + "," + adCuePoints.get(adGroupIndex) + ") , adMediaInfo = " + adMediaInfo.info);

            // A cue point of 0 plays at once. Otherwise the pod's first ad (position 1) waits for
            // the poll started by the content-pause handler, which calls playAd itself, and later
            // ads in the pod play immediately.
            if (adCuePoints != null && adGroupIndex != -1) {
                if (adCuePoints.get(adGroupIndex) == 0) {
                    getVideoAdPlayer().playAd(mEnablePreload);
                } else {
                    if (curAdPodInfo != null && ((zzd) curAdPodInfo).adPosition != 1) {
                        getVideoAdPlayer().playAd(mEnablePreload);
                    }
                }
            }
        }
    }
}
