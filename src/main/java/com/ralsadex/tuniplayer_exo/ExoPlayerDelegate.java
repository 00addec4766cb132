/*
 * Adapts an ExoPlayer held inside an ExoMediaPlayer to the BaseMediaPlayer interface and connects
 * an external ad controller to an ad tag loader. Ad commands such as load, play, pause, stop,
 * content pause and resume, and error reports go to uniAdComponentListener once it is set. Until
 * then each command is queued by name in preExcelFeature, its arguments are cached in fields, and
 * maybeCheckPreExcelFeature later replays the queue. Loader events return through
 * AdCallbackBridge, which updates the player's ad play state and forwards each event either to
 * videoAdPlayerCallback or to the base class completion and error listeners. init builds the
 * ExoPlayer with DRM, local ad insertion and listeners, and the remaining setters write
 * configuration into ExoMediaPlayer fields or its track selection parameters.
 */
package com.ralsadex.tuniplayer_exo;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.Uri;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.internal.ads.PlayerLog;
import com.ralsadex.ff.component.telrovex.data.DrmConfiguration;
import com.ralsadex.tuniplayer_exo.ad.ui.AdViewProviderLayout;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import adsloader.AdComponentListener;
import adsloader.AdTagLoader;
import adsloader.ProgressInfo;
import adsloader.UniAdsMediaSource;

import telrovex.BaseMediaPlayer;
import ad.player.AdPlaybackController;
import ad.model.AdItem;
import ad.model.AdPlaybackParams;
import ad.model.ContentProgress;
import player.IMediaPlayer;
import player.SubtitleManager;
import player.SubtitleRenderListener;
import player.VideoManager;
import playercore.DefaultAudioManager;
import exomanager.ExoAdsLoaderProvider;
import player.exo.ExoAudioManager;
import exomanager.ExoSubtitleManager;
import exomanager.ExoVideoManager;
import app.player.datasource.ExoDataSourceFactory;
import exolistener.ExoAnalyticsListener;
import exoplayer.ExoPlayerListener;
import factory.DecoderRenderersFactory;
import session.SessionConnector;

/**
 * Most player calls first check exoMediaPlayer for null because onCreateIMediaPlayer creates it
 * lazily. init, the ad cue point methods and the configured setDataSource expect it to exist
 * already.
 */
public class ExoPlayerDelegate extends BaseMediaPlayer implements
        AdPlaybackController {

    private static final String TAG = "ExoPlayerDelegate";

    /**
     * Info codes passed to onInfo. EXO_AD_AUTO_PRE_LOAD is sent by AutoPreLoadListener with the ad
     * index as extra. The two ads manager codes are sent by AdCallbackBridge with extra 0.
     */
    private final int EXO_AD_AUTO_PRE_LOAD = -227404167;
    private final int EXO_ADS_MANAGER_RESUME = 135877585;
    private final int EXO_ADS_MANAGER_PAUSE = -1798696526;
    private final int EXO_AD_RESUME = -155807418;

    public ExoPlayerDelegate(Context context) {
        super(context);
    }

    /**
     * Shared with AdCallbackBridge and every setter. Its adPlayState, buffering flags, ad media
     * source and ExoPlayer are read and written from both the command side and the callback side.
     */
    public ExoMediaPlayer exoMediaPlayer;
    private AutoPreLoadListener innerExoAdsListener;
    /**
     * Stays null until assigned from outside. Every ad command casts it to
     * AdTagLoader.AdTagLoaderListener, so the assigned object must implement that interface or the
     * cast throws ClassCastException.
     */
    public AdComponentListener uniAdComponentListener;
    /**
     * Created by callOnAdInit when absent. removeCallback unregisters this bridge from the loader,
     * and reset drops it.
     */
    public AdCallbackBridge innerExoAdsCallBack;
    /**
     * Holds a single registered controller callback. While it is null, the ended, error and
     * content-complete events fall back to transformAdCompletionListener or
     * transformAdErrorListener.
     */
    private AdPlaybackController.AdEventListener videoAdPlayerCallback;
    /**
     * A value of 0 means nothing is saved. Any other value is the status code that was replaced by
     * -1 for the length of a setDataSource call.
     */
    private int recordPlayerStatus = 0;

    // replays the ad calls that arrived before the AdsTagLoader was created
    public final void maybeCheckPreExcelFeature() {
        // Replays queued ad calls in the order they arrived, so a pause or stop queued after a
        // load still runs after it. Each replay uses the current cached arguments (curAdItem,
        // errorCode, adBreakTime and so on), not the values at queue time. The replayed entries
        // are removed only after every entry has run.
        if (!preExcelFeature.isEmpty()) {
            // The replayed methods can append to preExcelFeature during this loop. Iterating a
            // snapshot keeps those appends out of the current pass and avoids a
            // ConcurrentModificationException.
            List<String> pending = new ArrayList<>(preExcelFeature);
            for (String method : pending) {
                PlayerLog.debug(TAG, "maybeCheckPreExcelFeature: method = " + method);

                // Each branch calls the public method again. If uniAdComponentListener is still
                // null, or playAd has no cached item yet, that method adds its own name back to
                // preExcelFeature. The loop iterates a copy, so such an entry stays queued for a
                // later replay.
                if (method.equals(AD_MODE_CALL_LOAD_AD)) {
                    // loadAd writes the same cached values back to its fields, so replaying it
                    // leaves curAdItem, curAdPod and curIsPreload unchanged.
                    loadAd(curAdItem, curAdPod, curIsPreload);
                }
                if (method.equals(AD_MODE_CALL_PAUSE_AD)) {
                    pauseAd();
                }
                if (method.equals(AD_MODE_CALL_PLAY_AD)) {
                    playAd(curIsPreload);
                }
                if (method.equals(AD_MODE_CALL_STOP_AD)) {
                    stopAd();
                }
                if (method.equals(AD_MODE_CALL_PAUSE_CONTENT)) {
                    callPauseContent();
                }
                if (method.equals(AD_MODE_CALL_RESUME_CONTENT)) {
                    callResumeContent();
                }
                if (method.equals(AD_MODE_CALL_AD_LOADER_ERROR)) {
                    // When the loader is present, this call resets errorCode, msg and adType to 0,
                    // "" and -1. If a second loader-error entry is queued in the same pass, it
                    // therefore replays with those cleared values.
                    callAdsLoaderOnAdError(errorCode, msg, adType);
                }
                if (method.equals(AD_MODE_CALL_AD_BREAK_FETCH_ERROR)) {
                    callAdBreakFetchError(errorCode, msg, adType, adBreakTime);
                }
                if (method.equals(AD_MODE_CALL_AD_ERROR)) {
                    callAdsManagerOnAdError(errorCode, msg, adType);
                }
            }

            // Example: pending held 3 names, and one replay re-queued itself, so the list grew to
            // 4. Clearing subList(0, 3) removes the three replayed entries and leaves the new one
            // at index 0 for the next pass.
            preExcelFeature.subList(0, pending.size()).clear();
        }

    }


    /**
     * Saves the current status and sets -1, unless the code is already 10, 11 or -1. For example,
     * status 4 is recorded as 4, set to -1 while the base setDataSource runs, and then restored by
     * maybeResetPlayerStatus. When the status is 10, nothing is recorded and the later restore
     * does nothing.
     */
    private void maybeRecordPlayerStatus() {
        if (getStatus().code != 10
                && getStatus().code != 11
                && getStatus().code != -1
        ) {
            recordPlayerStatus = getStatus().code;
            getStatus().setStatus(-1);
        }
    }

    /**
     * Restores only a non-zero saved code, then clears it so a second call has no effect. A saved
     * status of 0 cannot be told apart from "nothing saved", so it is never restored.
     */
    private void maybeResetPlayerStatus() {
        if (recordPlayerStatus != 0) {
            getStatus().setStatus(recordPlayerStatus);
            recordPlayerStatus = 0;
        }
    }

    // ad-----------------------------------------------------------------------

    private void notifyPlayStatus(int adPlaybackMode) {
        // Every ad or content state change zeroes the cached duration, so the next duration query
        // cannot return the previous stream's value.
        mDuration = 0;
        // Per the log labels below, 0 means none, 1 means an ad is playing and 2 means content is
        // resuming. Any other value is logged as NONE.
        exoMediaPlayer.adPlayState = adPlaybackMode;
        PlayerLog.info(exoMediaPlayer.tag,
                "notifyPlayStatus = " + (adPlaybackMode != 0 ? (adPlaybackMode != 1 ? (adPlaybackMode != 2 ? "NONE" : "2 - CONTENT_RESUME")
                        : "1 - AD_PLAY") : "0 - NONE"));
    }

    private void transformAdCompletionListener(boolean isAd, int adGroupIndex, long adInsertTimeMs,
                                               int adIndexInAdGroup, int adCount, String msg) {

        // The tracker records onAdCompletion or onContentCompletion with the message, even when no
        // completion listener is registered.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("msg", msg);

        // bi
        mTrackerManager.record(TAG,
                isAd ? "onAdCompletion" : "onContentCompletion", extra);


        if (mCompletionListener == null) {
            return;
        }

        // Called with isAd true from onAdEnded, which passes totalAdCount as adCount, and with
        // isAd false from onContentComplete, which passes zeros.
        if (isAd) {
            // ad completion
            if (adInsertTimeMs == -1L && adIndexInAdGroup == adCount - 1) {
                // Set to true only for the last ad of a group whose insert time is -1. For
                // example, adCount 3 with index 2 and insert time -1 gives true, while index 1 or
                // insert time 5000 gives false.
                exoMediaPlayer.bufferingSuppressed = true;
            } else {
                exoMediaPlayer.bufferingSuppressed = false;
            }
            // The listener receives null instead of a player instance, so listeners must not
            // dereference that argument.
            mCompletionListener.onCompletion(null);

        } else {
            // curr video completion
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion(null);
            }
        }
    }

    /**
     * Records onAdError with the message, then reports adGroupIndex and adIndexInAdGroup as the
     * what and extra arguments of onError, with a null player.
     */
    private void transformAdErrorListener(String msg, int adGroupIndex, int adIndexInAdGroup) {
        //bi
        HashMap<String, String> extra = new HashMap<>();
        extra.put("msg", msg);
        mTrackerManager.record(TAG, "onAdError", extra);

        if (mOnErrorListener == null) {
            return;
        }
        mOnErrorListener.onError(null, adGroupIndex, adIndexInAdGroup);
    }


    /**
     * Returns ContentProgress.EMPTY until the loader listener is set. After that it returns a new
     * ContentProgress built from the loader's current position and duration.
     */
    @NonNull
    public ContentProgress getContentProgress() {
        PlayerLog.info(TAG, "getContentProgress");
        ContentProgress contentProgress = ContentProgress.EMPTY;
        if (uniAdComponentListener != null) {
            ProgressInfo progressInfo = ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).getContentProgressInfo();
            contentProgress = new ContentProgress(progressInfo.position, progressInfo.duration);
        }
        return contentProgress;
    }

    /**
     * Uses the same fallback as getContentProgress, but reads the loader's ad progress instead of
     * its content progress.
     */
    @NonNull
    public ContentProgress getAdProgress() {
        PlayerLog.info(TAG, "getAdProgress");
        ContentProgress adProgress = ContentProgress.EMPTY;
        if (uniAdComponentListener != null) {
            ProgressInfo progressInfo = ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).getAdProgressInfo();
            adProgress = new ContentProgress(progressInfo.position, progressInfo.duration);
        }

        return adProgress;
    }

    public int getVolume() {
        PlayerLog.info(TAG, "getVolume");
        if (uniAdComponentListener != null) {
            ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).getVolumeLevel();
        }
        return 0;

    }

    @Override
    public void callResumeContent() {
        // When the loader is present, this sets the play state to 2 before forwarding. It then
        // arms wasBuffering if no buffering is in progress, so AdCallbackBridge can later report
        // buffering as ended.
        PlayerLog.info(TAG, "callResumeContent");
        if (uniAdComponentListener != null) {

            if (exoMediaPlayer != null) {
                notifyPlayStatus(2);

                // wasBuffering is the handshake flag. onPauseContentRequest or
                // onResumeContentRequest calls notifyBuffering(false) and clears it only when it
                // is true and no buffering is running.
                if (exoMediaPlayer != null && !exoMediaPlayer.isBuffering.get()) {
                    exoMediaPlayer.wasBuffering.set(true);
                }
            }

            ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).resumeContent();

        } else {
            PlayerLog.warning(TAG,
                    "callResumeContent early,need wait AdsTagLoader created, uniAdComponentListener == null");
            // In this early path the play state is not changed. notifyPlayStatus(2) only runs when
            // the entry is replayed after the loader appears.
            preExcelFeature.add(AD_MODE_CALL_RESUME_CONTENT);
        }
    }

    @Override
    public void callPauseContent() {
        // Unlike callResumeContent, this does not change the ad play state. It only arms
        // wasBuffering and forwards the pause.
        PlayerLog.info(TAG, "callPauseContent");
        if (uniAdComponentListener != null) {
            if (exoMediaPlayer != null && !exoMediaPlayer.isBuffering.get()) {
                exoMediaPlayer.wasBuffering.set(true);
            }
            ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).pauseContent();

        } else {
            PlayerLog.warning(TAG,
                    "callPauseContent early,need wait AdsTagLoader created, uniAdComponentListener == null");
            preExcelFeature.add(AD_MODE_CALL_PAUSE_CONTENT);
        }
    }

    @Override
    public void stopAd() {
        PlayerLog.info(TAG, "stopAd");
        // The play state drops to 0 right away, even when the call is only queued. It drops again
        // when the queued entry is replayed.
        if (exoMediaPlayer != null) {
            notifyPlayStatus(0);
        }

        if (uniAdComponentListener != null) {
            ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).stopAd();

            // After forwarding, the play URL, pod and preload flag are cleared. curAdItem is kept,
            // so a later playAd can still read its URL.
            curPlayUrl = null;
            curAdPod = null;
            curIsPreload = false;
        } else {
            PlayerLog.warning(TAG,
                    "stopAd early,need wait AdsTagLoader created, uniAdComponentListener == null");
            preExcelFeature.add(AD_MODE_CALL_STOP_AD);
        }

    }

    @Override
    public void playAd(boolean isPreload) {
        PlayerLog.info(TAG, "playAd , isPreload = " + isPreload);
        // Marking the ad as playing is skipped during an automatic preload switch. In that case
        // onAdsManagerResume sets the state to 1 once the switch completes.
        if (exoMediaPlayer != null && !isAutoChanged) {
            notifyPlayStatus(1);
        }

        // The call is queued when the loader is absent, when no ad has been loaded, or when the
        // loaded item has a null url. All three cases are logged with the same warning.
        if (uniAdComponentListener != null && curAdItem != null) {
            String url = curAdItem.url;
            if (url != null) {
                // Kept so pauseAd can name the ad that is playing. It stays null until a playAd
                // succeeds and again after stopAd.
                curPlayUrl = url;
                ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).playAd(url);
                return;
            }
        }
        PlayerLog.warning(TAG,
                "playAd early,need wait AdsTagLoader created, uniAdComponentListener == null");
        preExcelFeature.add(AD_MODE_CALL_PLAY_AD);
    }

    @Override
    public void pauseAd() {
        // Passes curPlayUrl to the loader, which may be null if no playAd has succeeded since the
        // last stopAd.
        PlayerLog.info(TAG, "pauseAd");
        if (uniAdComponentListener != null) {
            ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).pauseAd(curPlayUrl);
        } else {
            PlayerLog.warning(TAG,
                    "pauseAd early,need wait AdsTagLoader created, uniAdComponentListener == null");
            preExcelFeature.add(AD_MODE_CALL_PAUSE_AD);
        }
    }

    // keep this value to used when new AdsTagLoadder late than adTagLoad
    private String curPlayUrl;
    /**
     * Set only by loadAd. playAd reads its url, and replays of loadAd and playAd read it again.
     */
    private AdItem curAdItem;
    private AdPlaybackParams curAdPod;
    private boolean curIsPreload;

    @Override
    public void loadAd(@NonNull AdItem idItem,
                       @NonNull AdPlaybackParams adPod,
                       boolean isPreload) {
        PlayerLog.info(TAG, "loadAd idItem = " + idItem + ", adPod = " + adPod + ", isPreload = " + isPreload);
        // The arguments are cached before the loader check so a replay can reuse them. If loadAd
        // runs twice before the loader exists, the second call overwrites the cache while both
        // entries stay queued, so both replays load the second item.
        curAdItem = idItem;
        curAdPod = adPod;
        curIsPreload = isPreload;
        if (uniAdComponentListener != null) {
            ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).onLoadAd(adPod.totalAds, adPod.maxDuration,
                    adPod.podIndex, adPod.adPosition, idItem);

        } else {
            PlayerLog.warning(TAG,
                    "loadAd early,need wait AdsTagLoader created, uniAdComponentListener == null");
            preExcelFeature.add(AD_MODE_CALL_LOAD_AD);

        }
    }

    /**
     * These fields hold error arguments for replay only. Each forwarded error call resets them to
     * 0, "", -1 and "0".
     */
    private int errorCode = 0;
    private String msg = "";
    private int adType = -1;
    private String adBreakTime = "0";
    /**
     * These strings are the queue entries. maybeCheckPreExcelFeature compares them with equals to
     * decide which method to replay.
     */
    private final String AD_MODE_CALL_LOAD_AD = "loadAd";
    private final String AD_MODE_CALL_PAUSE_AD = "pauseAd";
    private final String AD_MODE_CALL_PLAY_AD = "playAd";
    public final String AD_MODE_CALL_STOP_AD = "stopAd";
    private final String AD_MODE_CALL_PAUSE_CONTENT = "callPauseContent";
    private final String AD_MODE_CALL_RESUME_CONTENT = "callResumeContent";
    /**
     * Queued by callAdsManagerOnAdError and replayed by maybeCheckPreExcelFeature.
     */
    private final String AD_MODE_CALL_AD_ERROR = "callOnAdError";
    private final String AD_MODE_CALL_AD_LOADER_ERROR = "callAdsLoaderOnAdError";
    private final String AD_MODE_CALL_AD_BREAK_FETCH_ERROR = "callAdBreakFetchError";
    /**
     * Entries are appended in call order and replayed in that order. Duplicates are allowed, and
     * each entry runs once per replay pass.
     */
    private ArrayList<String> preExcelFeature = new ArrayList<>();


    @Override
    public void callOnAdInit(List<Float> cuePointsSecond, int playbackMode) {
        // isSupportAd returns true in this class, so the outer warning branch is only reached in a
        // subclass that overrides it.
        if (isSupportAd()) {
            if (cuePointsSecond != null) {
                PlayerLog.info(TAG, "adModule call exo : callOnAdInit cuePoints = " + cuePointsSecond);
                if (exoMediaPlayer != null) {

                    // If a bridge already exists and the loader is set, the old bridge is
                    // unregistered and kept for reuse. In every other case a new bridge is
                    // created, which replaces an existing bridge when the loader is still null.
                    if (innerExoAdsCallBack != null && uniAdComponentListener != null) {
                        ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).removeCallback(innerExoAdsCallBack);
                    } else {
                        innerExoAdsCallBack = new AdCallbackBridge();
                    }
                    PlayerLog.info(exoMediaPlayer.tag, "createAdMediaSource");
                    // The cue points are stored in the field named speeds, and playbackMode is
                    // stored beside them for the player to read.
                    exoMediaPlayer.speeds = cuePointsSecond;
                    exoMediaPlayer.playbackMode = playbackMode;
                    // The ads loader is started here only after an automatic preload switch, which
                    // AutoPreLoadListener signals by setting isAutoChanged.
                    if (isAutoChanged) {
                        PlayerLog.debug(TAG, "callOnAdInit isAutoChanged = true");
                        exoMediaPlayer.maybeStartAdsLoader();
                        // If setMediaInfoListStartIndex recorded a user change, the flag goes back
                        // to auto and isAutoChanged is cleared. Otherwise isAutoChanged stays true
                        // until onAdsManagerResume clears it.
                        if (videoListChangeFlag == VIDEO_LIST_CHANGE_USER) {
                            videoListChangeFlag = VIDEO_LIST_CHANGE_AUTO;
                            isAutoChanged = false;
                        }
                    }
                }

            } else {
                PlayerLog.error(TAG, "adModule call exo : callOnAdInit error !! cuePoints == null");
            }
        } else {
            PlayerLog.warning(TAG, "exo player module setting not support ad");
        }
    }


    /**
     * Set by AutoPreLoadListener.notifyRequestAds. While it is true, playAd skips
     * notifyPlayStatus(1) and setMediaInfoListStartIndex does not record a user change.
     */
    private boolean isAutoChanged = false;
    private int VIDEO_LIST_CHANGE_AUTO = 0;
    private int VIDEO_LIST_CHANGE_USER = 1;
    /**
     * Starts as AUTO. setMediaInfoListStartIndex switches it to USER, and callOnAdInit switches it
     * back after handling an automatic change.
     */
    private int videoListChangeFlag = VIDEO_LIST_CHANGE_AUTO;

    /**
     * setMediaInfoWithAd(true) installs this as exoMediaPlayer.delegateCallback, and it turns an
     * ad request into an EXO_AD_AUTO_PRE_LOAD info event.
     */
    public final class AutoPreLoadListener {

        /**
         * The ad index is taken from the text after the last "@" in tag.toString().
         */
        public final void notifyRequestAds(DataSpec dataSpec, Object tag) {
            PlayerLog.info(TAG, "notifyImplRequestAdsIma uri = " + dataSpec.uri.toString()
                    + ", adsId = " + tag.toString());
            // the ad index is the last "@" separated part of the ads id
            String[] tags = tag.toString().split("@");
            // For example, a tag whose string is "abc@7" gives 7, and a tag with no "@" is parsed
            // whole. A non-numeric final part throws NumberFormatException.
            int postion = Integer.parseInt(tags[tags.length - 1]);

            PlayerLog.info(TAG, "send onInfo = " + EXO_AD_AUTO_PRE_LOAD
                    + ", adIndex = " + postion);

            // The flag is set before the info event goes out, so any playAd called from the info
            // listener already sees the automatic switch.
            isAutoChanged = true;
            notifyPlayStatus(0);
            onInfo(null, EXO_AD_AUTO_PRE_LOAD, postion);
        }
    }

    /**
     * Registered with the loader through innerExoAdsCallBack. The ended, error and
     * content-complete handlers reset the play state to 0 and then choose between the controller
     * callback and the base listeners.
     */
    public final class AdCallbackBridge implements adsloader.AdEventListener {

        @Override
        public final void onAdLoaded(int adGroupIndex, long adInsertTimeMs,
                                     int adIndexInAdGroup, AdItem adItem) {
            // exo call back
            PlayerLog.info(TAG, "exo call back onLoaded, (adGroupIndex,adInsertTimeMs,adIndexInAdGroup) = ("
                    + adGroupIndex + "," + adInsertTimeMs + "," + adIndexInAdGroup + "), url = " + adItem.toString());

            if (videoAdPlayerCallback != null) {
                videoAdPlayerCallback.onAdPause(adItem);
            }
        }

        @Override
        public final void onAdPause(int adGroupIndex, long adInsertTimeMs,
                                    int adIndexInAdGroup, AdItem adItem) {
            PlayerLog.info(TAG, "exo call back onPause, (adGroupIndex,adInsertTimeMs,adIndexInAdGroup) = ("
                    + adGroupIndex + "," + adInsertTimeMs + "," + adIndexInAdGroup + "), url = " + adItem.toString());

            if (videoAdPlayerCallback != null) {
                videoAdPlayerCallback.onAdComplete(adItem);
            }

        }

        @Override
        public final void onAdResume(int adGroupIndex, long adInsertTimeMs,
                                     int adIndexInAdGroup, AdItem adItem) {
            PlayerLog.info(TAG, "exo call back onResume, (adGroupIndex,adInsertTimeMs,adIndexInAdGroup) = ("
                    + adGroupIndex + "," + adInsertTimeMs + "," + adIndexInAdGroup + "), url = " + adItem.url);
            if (videoAdPlayerCallback != null) {
                videoAdPlayerCallback.onAdBreakStart(adItem);
            }
        }

        @Override
        public final void onPauseContentRequest() {
            // The buffering reset runs only when callPauseContent or callResumeContent armed
            // wasBuffering and no buffering is running. Clearing the flag makes repeated requests
            // do nothing.
            if (exoMediaPlayer != null && exoMediaPlayer.wasBuffering.get()
                    && !exoMediaPlayer.isBuffering.get()) {

                // reset default state
                exoMediaPlayer.notifyBuffering(false);
                // The flag is cleared after notifyBuffering(false), so each armed pause or resume
                // produces at most one buffering-ended report.
                exoMediaPlayer.wasBuffering.set(false);
            }
        }

        @Override
        public final void onResumeContentRequest() {
            // This uses the same wasBuffering handshake as onPauseContentRequest.
            if (exoMediaPlayer != null && exoMediaPlayer.wasBuffering.get()
                    && !exoMediaPlayer.isBuffering.get()) {

                // reset default state
                exoMediaPlayer.notifyBuffering(false);
                exoMediaPlayer.wasBuffering.set(false);
            }
        }

        @Override
        public final void onAdEnded(int adGroupIndex, long adInsertTimeMs, int adIndexInAdGroup, AdItem adItem, int totalAdCount) {
            PlayerLog.info(TAG, "exo call back onEnded, (adGroupIndex,adInsertTimeMs,adIndexInAdGroup) = ("
                    + adGroupIndex + "," + adInsertTimeMs + "," + adIndexInAdGroup + "), url = " + adItem.toString());

            // The play state is reset before any listener runs, so a listener that queries it
            // already sees 0.
            if (exoMediaPlayer != null) {
                notifyPlayStatus(0);
            }

            // When a controller callback is registered, the base completion listener and the
            // tracker are not called for ad endings.
            if (videoAdPlayerCallback != null) {
                videoAdPlayerCallback.onAdSkip(adItem);
            } else {
                // totalAdCount becomes adCount inside transformAdCompletionListener, where it
                // decides whether bufferingSuppressed is set.
                transformAdCompletionListener(true, adGroupIndex, adInsertTimeMs, adIndexInAdGroup, totalAdCount, "ad complete: (adGroupIndex,adInsertTimeMs,adIndexInAdGroup) = ("
                        + adGroupIndex + "," + adInsertTimeMs + "," + adIndexInAdGroup + ")");
            }
        }

        @Override
        public final void onAdError(int adGroupIndex, long adInsertTimeMs,
                                    int adIndexInAdGroup, AdItem adItem, Exception exception) {
            PlayerLog.info(TAG, "exo call back onError, (adGroupIndex,adInsertTimeMs,adIndexInAdGroup) = ("
                    + adGroupIndex + "," + adInsertTimeMs + "," + adIndexInAdGroup + "), url = " + adItem.toString());

            if (exoMediaPlayer != null) {
                notifyPlayStatus(0);
            }

            if (videoAdPlayerCallback != null) {
                videoAdPlayerCallback.onAdResume(adItem);

            } else {
                // Only the exception's message reaches the tracker, and it may be null. The group
                // and ad indices go to onError.
                transformAdErrorListener(exception.getMessage(), adGroupIndex, adIndexInAdGroup);
            }

        }

        @Override
        public final void onContentComplete(Uri adUri) {
            PlayerLog.info(TAG, "exo call back onContentComplete, (adUri) = (" + adUri + "), url = " + adUri.toString());

            if (exoMediaPlayer != null) {
                notifyPlayStatus(0);
            }

            if (videoAdPlayerCallback != null) {
                videoAdPlayerCallback.onContentResume();

            } else {
                // The indices are placeholder zeros, and isAd is false, so bufferingSuppressed is
                // left unchanged.
                transformAdCompletionListener(false, 0, 0L, 0, 0, "content Complete,notify ima");
            }
        }

        @Override
        public final void onAdPlay(int adGroupIndex, long adInsertTimeMs, int adIndexInAdGroup, AdItem adItem) {
            PlayerLog.info(TAG, "exo call back onPlay, (adGroupIndex,adInsertTimeMs,adIndexInAdGroup) = ("
                    + adGroupIndex + "," + adInsertTimeMs + "," + adIndexInAdGroup + "), url = " + adItem.url);
            if (videoAdPlayerCallback != null) {
                videoAdPlayerCallback.onAdStart(adItem);
            }
        }

        @Override
        public final void onRenderedFirstFrame(int adGroupIndex, long adInsertTimeMs,
                                               int adIndexInAdGroup) {

            if (exoMediaPlayer != null) {
                PlayerLog.debug(TAG, "exo call back " +
                        " onRenderedFirstFrame notifyOnRenderedFirstFrame " +
                        "Ad(adGroupIndex,adInsertTimeMs,adIndexInAdGroup) = ("
                        + adGroupIndex + "," + adInsertTimeMs + "," + adIndexInAdGroup + ")");
                // isAdRendering is set only when an info listener exists. isPlayingAD returns this
                // flag, so without a listener it is not set here.
                ExoMediaPlayer player = exoMediaPlayer;
                if (player.onInfoListener != null) {
                    PlayerLog.debug(player.tag, "ad media first frame ");
                    player.isAdRendering = true;
                    player.onInfoListener.onInfo(null, 3, 0);
                }
            }
        }

        @Override
        public final void onAdPreLoading(int adGroupIndex,
                                         long adInsertTimeMs, int adIndexInAdGroup, AdItem adItem) {
            PlayerLog.info(TAG, "exo call back onPreLoading, (adGroupIndex,adInsertTimeMs,adIndexInAdGroup) = ("
                    + adGroupIndex + "," + adInsertTimeMs + "," + adIndexInAdGroup + "), url = " + adItem.url);
        }

        @Override
        public final void onAdsManagerResume() {
            PlayerLog.info(TAG, "exo call back onCallAdsManagerResume");
            // The play state moves to 1 only when an automatic switch is pending, because playAd
            // skipped that step during the switch. The flag is then cleared unconditionally.
            if (isAutoChanged) {
                notifyPlayStatus(1);
            }
            isAutoChanged = false;
            onInfo(null, EXO_ADS_MANAGER_RESUME, 0);
        }

        @Override
        public final void onAdsManagerPause() {
            PlayerLog.info(TAG, "exo call back onCallAdsManagerPause");
            // Only forwards an info event. The ad play state is not changed.
            onInfo(null, EXO_ADS_MANAGER_PAUSE, 0);
        }
    }

    @Override
    public void callAdsLoaderOnAdError(int errorType, String message, int adIndexInAdGroup) {
        // The loader receives only the break time "0". The error type, message and index are used
        // only as cached replay arguments.
        if (uniAdComponentListener != null) {
            notifyPlayStatus(0);

            // clean cache
            errorCode = 0;
            msg = "";
            adType = -1;

            ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).onAdsLoaderError("0");
        } else {
            errorCode = errorType;
            msg = message;
            adType = adIndexInAdGroup;
            PlayerLog.warning(TAG,
                    "callAdsLoaderOnAdError early,need wait AdsTagLoader created, uniAdComponentListener == null");
            preExcelFeature.add(AD_MODE_CALL_AD_LOADER_ERROR);
        }
    }

    @Override
    public void callAdBreakFetchError(int errorType, String message, int adIndexInAdGroup, String adBreakTime) {
        // The adBreakTime parameter shadows the field. For example, a replay passes the cached
        // field value "12.5" as the parameter; the field is then reset to "0", and "12.5" is still
        // forwarded because the parameter is what the loader receives.
        if (uniAdComponentListener != null) {
            notifyPlayStatus(0);

            // clean cache
            errorCode = 0;
            msg = "";
            adType = -1;
            this.adBreakTime = "0";

            ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).onAdsLoaderError(adBreakTime);
        } else {
            errorCode = errorType;
            msg = message;
            adType = adIndexInAdGroup;
            this.adBreakTime = adBreakTime;
            PlayerLog.warning(TAG,
                    "callAdBreakFetchError early,need wait AdsTagLoader created, uniAdComponentListener == null");
            preExcelFeature.add(AD_MODE_CALL_AD_BREAK_FETCH_ERROR);
        }
    }


    @Override
    public void callAdsManagerOnAdError(int errorType, String message, int adIndexInAdGroup) {
        PlayerLog.info(TAG, "callOnAdError ");
        // This method caches no arguments, because onAdTimeout takes none. A replay passes
        // whatever error fields were left by the other error calls.
        if (uniAdComponentListener != null) {
            notifyPlayStatus(0);

            // reports the ad timeout as a load failure and stops the ads loader
            ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).onAdTimeout();
        } else {
            PlayerLog.warning(TAG,
                    "callOnAdError early,need wait AdsTagLoader created, uniAdComponentListener == null");
            preExcelFeature.add(AD_MODE_CALL_AD_ERROR);
        }
    }


    /**
     * register adEvent callback
     *
     * @param listener ad event callback
     */
    @Override
    public void addCallback(@NonNull AdPlaybackController.AdEventListener listener) {
        PlayerLog.info(TAG, "addCallback");

        // There is a single slot, so a second addCallback replaces the first listener.
        this.videoAdPlayerCallback = listener;
    }

    /**
     * unregister the inner adEvent callback from the ad loader
     *
     * @param listener ad event callback
     */
    @Override
    public void removeCallback(@NonNull AdPlaybackController.AdEventListener listener) {
        // The listener argument is not used. Only innerExoAdsCallBack is unregistered from the
        // loader, and videoAdPlayerCallback stays set.
        PlayerLog.info(TAG, "removeCallback");
        if (uniAdComponentListener != null) {
            ((AdTagLoader.AdTagLoaderListener) uniAdComponentListener).removeCallback(innerExoAdsCallBack);
        }
    }

    @Override
    public void ignoreAdCusPoint(ArrayList<Float> adCuePoints, int ignoreIndex) {
        // This requires exoMediaPlayer to exist. The call does nothing until the ad media source
        // and its tag loader exist and ignoreIndex is below adGroupCount.
        if (isSupportAd()
                && exoMediaPlayer.adsMediaSource != null
                && exoMediaPlayer.adsMediaSource.adTagLoader != null) {
            AdTagLoader adTagLoader = exoMediaPlayer.adsMediaSource.adTagLoader;
            AdPlaybackState adPlaybackState = adTagLoader.adPlaybackState;
            if (adPlaybackState != null && ignoreIndex < adPlaybackState.adGroupCount) {
                PlayerLog.warning(adTagLoader.tag, "ignoreAdCusPoint index = " + ignoreIndex);
                // The group change only takes effect in the player after updateAdPlaybackState
                // pushes the new state.
                adTagLoader.ignoreAdGroup(ignoreIndex);
                adTagLoader.updateAdPlaybackState();
            }
        }
    }

    @Override
    public void resetAdCusPoint(float reSetAdPoints) {
        // Searches the groups for the first one placed at reSetAdPoints times
        // AdTagLoader.timeScale that still has ad durations. For example, with timeScale 1000 as
        // set by addAdCuePoints, 30.0 matches a group at 30000.
        if (isSupportAd()
                && exoMediaPlayer.adsMediaSource != null
                && exoMediaPlayer.adsMediaSource.adTagLoader != null
                && exoMediaPlayer.adsMediaSource.adTagLoader.adPlaybackState != null) {
            AdTagLoader adTagLoader = exoMediaPlayer.adsMediaSource.adTagLoader;
            PlayerLog.warning(adTagLoader.tag, "resetAdCusPoint adPoints = " + reSetAdPoints);
            boolean changed = false;
            for (int i = 0; i < adTagLoader.adPlaybackState.adGroupCount; i++) {
                AdPlaybackState.AdGroup adGroup = adTagLoader.adPlaybackState.getAdGroup(i);
                if (adGroup.timeUs == AdTagLoader.timeScale * reSetAdPoints && adGroup.durationsUs.length > 0) {
                    PlayerLog.warning(adTagLoader.tag, "resetAdCusPoint i = " + i);
                    // AdPlaybackState is immutable, so the reset copy replaces the stored state.
                    // Only the first matching group is reset.
                    adTagLoader.adPlaybackState = adTagLoader.adPlaybackState.withResetAdGroup(i);
                    changed = true;
                    break;
                }
            }
            // The state is pushed only when a group was reset, which avoids an update when nothing
            // changed.
            if (changed) {
                adTagLoader.updateAdPlaybackState();
            }
        }
    }

    @Override
    public void skipAdGroup() {
        if (isSupportAd()
                && exoMediaPlayer.adsMediaSource != null
                && exoMediaPlayer.adsMediaSource.adTagLoader != null) {
            // pausedContent is cleared before resumeContentInternal runs. Any RuntimeException is
            // passed to the loader's handleError instead of propagating to the caller.
            AdTagLoader adTagLoader = exoMediaPlayer.adsMediaSource.adTagLoader;
            try {
                adTagLoader.pausedContent = false;
                adTagLoader.resumeContentInternal();
            } catch (RuntimeException e) {
                adTagLoader.handleError("resumeContent: skipAd from UniAdsLoader", e);
            }
        }
    }

    //Exo inner method---------------------------------------------------------------------------
    @Override
    public void init() {
        // If an ExoPlayer already exists, it is only reset. Otherwise the data source, DRM, ad
        // insertion, renderer and listener graph is built. super.init runs after both branches.
        ExoMediaPlayer exoMediaPlayer = this.exoMediaPlayer;
        Context context = mContext;
        if (exoMediaPlayer.exoPlayer != null) {
            PlayerLog.warning(exoMediaPlayer.tag, "exo player already exist");
            exoMediaPlayer.reset();
        } else {
            PlayerLog.warning(exoMediaPlayer.tag, "create exoPlayer");
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);
            // The factory is stored on exoMediaPlayer first, because the media source factory
            // below reads it from there and setNetWorkStack later replaces its HTTP factory.
            ExoDataSourceFactory dataSourceFactory = exoMediaPlayer.dataSourceFactory = new ExoDataSourceFactory(context);
            DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
            // DRM license requests use a separate data source from the same factory.
            drmSessionManagerProvider.setDrmHttpDataSourceFactory(dataSourceFactory.createDrmDataSourceFactory(context));
            exoMediaPlayer.adViewLayout = new AdViewProviderLayout(context);
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(exoMediaPlayer.dataSourceFactory);
            mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);
            // Local ad insertion uses a loader provider bound to this exoMediaPlayer and the ad
            // view layout created above as its view provider.
            ExoAdsLoaderProvider adsLoaderProvider = new ExoAdsLoaderProvider(exoMediaPlayer);
            AdViewProviderLayout adViewProvider = exoMediaPlayer.adViewLayout;
            Objects.requireNonNull(adViewProvider);
            mediaSourceFactory.setLocalAdInsertionComponents(adsLoaderProvider, adViewProvider);
            if (exoMediaPlayer.exoPlayer == null) {
                exoMediaPlayer.renderersFactory = new DecoderRenderersFactory(context);
                DecoderRenderersFactory renderersFactory = exoMediaPlayer.renderersFactory;
                Objects.requireNonNull(renderersFactory);
                Objects.requireNonNull(bandwidthMeter);
                // The builder can build once only.
                exoMediaPlayer.exoPlayer = new ExoPlayer.Builder(context)
                        .setRenderersFactory(renderersFactory)
                        .setMediaSourceFactory(mediaSourceFactory)
                        .setTrackSelector(trackSelector)
                        .setBandwidthMeter(bandwidthMeter)
                        .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                        .build();
                // The identity hash is added to the tag before the listeners are created, so both
                // listeners log with the suffixed tag.
                String hex = Integer.toHexString(System.identityHashCode(exoMediaPlayer));
                PlayerLog.warning(exoMediaPlayer.tag = exoMediaPlayer.tag + "@" + hex,
                        " create exoPlayer success , hex =" + hex + " [ tuniplayer_exo_version = "
                                + "3.2.19.5_oversea" + ", exo_source_version = " + "ExoPlayerLib/2.19.1"
                                + "] [" + Util.DEVICE_DEBUG_INFO + "]");
            }
            // The analytics and player listeners are stored on exoMediaPlayer and then registered
            // with the new ExoPlayer.
            ExoAnalyticsListener analyticsListener = exoMediaPlayer.analyticsListener =
                    new ExoAnalyticsListener(exoMediaPlayer.tag, exoMediaPlayer);
            exoMediaPlayer.exoPlayer.addAnalyticsListener(analyticsListener);
            ExoPlayerListener playerEventListener = exoMediaPlayer.playerListener =
                    new ExoPlayerListener(exoMediaPlayer.tag, exoMediaPlayer);
            exoMediaPlayer.exoPlayer.addListener(playerEventListener);
        }
        super.init();
    }

    @Override
    public IMediaPlayer onCreateIMediaPlayer() {
        // The player is created on the first call, and later calls return the same instance.
        if (exoMediaPlayer == null) {
            exoMediaPlayer = new ExoMediaPlayer(mContext);
        }
        return exoMediaPlayer;
    }

    @Override
    public VideoManager onCreateIVideoManager() {
        // Each manager receives this delegate, so it can reach exoMediaPlayer through it.
        return new ExoVideoManager(this);
    }

    @Override
    public DefaultAudioManager onCreateIAudioManager() {
        return new ExoAudioManager(this);
    }

    @Override
    public SubtitleManager onCreateISubtitleManager() {
        return new ExoSubtitleManager(this);
    }

    @Override
    public int getPlayerType() {
        return 3;
    }

    @Override
    public void start() {
        // The status is updated only after the player call returns. With no player, neither the
        // player nor the status changes. pause and stop below follow the same pattern.
        if (exoMediaPlayer != null) {
            exoMediaPlayer.start();
            getStatus().setStatus(4);
        }
    }

    @Override
    public void pause() {
        if (exoMediaPlayer != null) {
            exoMediaPlayer.pause();
            getStatus().setStatus(6);
        }
    }

    @Override
    public void stop() {
        if (exoMediaPlayer != null) {
            exoMediaPlayer.stop();
            getStatus().setStatus(8);
        }

    }

    @Override
    public void setMediaInfoListStartIndex(int start, boolean isResetCur) {
        // Outside an automatic switch, this marks the change as user-initiated, which callOnAdInit
        // checks. With isResetCur the start index is only stored for later use; otherwise
        // ExoPlayer seeks at once to the default position of item start.
        if (getMediaPlayer() != null) {
            if (!isAutoChanged) {
                videoListChangeFlag = VIDEO_LIST_CHANGE_USER;
            }
            ExoMediaPlayer mediaPlayer = (ExoMediaPlayer) getMediaPlayer();
            if (isResetCur) {
                mediaPlayer.mediaItemsStartIndex = start;
            } else if (mediaPlayer.exoPlayer != null) {
                mediaPlayer.exoPlayer.seekToDefaultPosition(start);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // Once exoMediaPlayer exists, the base class is never consulted. The result is false until
        // the ExoPlayer has been built.
        if (exoMediaPlayer != null) {
            ExoPlayer pl = exoMediaPlayer.exoPlayer;
            return pl != null && pl.isPlaying();
        }

        return super.isPlaying();
    }

    @Override
    public boolean isPlayingAD() {
        if (exoMediaPlayer != null) {
            // Returns the flag set in onRenderedFirstFrame, and false when no player exists.
            return exoMediaPlayer.isAdRendering;
        }

        return false;

    }

    @Override
    public Throwable getErrorException() {
        if (exoMediaPlayer != null && exoMediaPlayer.exoPlayer != null) {
            // A missing DRM configuration takes precedence over ExoPlayer's own error. The result
            // is null when no ExoPlayer exists.
            return exoMediaPlayer.drmUnconfigured
                    ? new Throwable("IllegalStateException, drmConfiguration is NULL! : 60001")
                    : exoMediaPlayer.exoPlayer.getPlayerError();
        }
        return null;
    }

    @Override
    public int getProgress() {
        if (exoMediaPlayer != null) {
            return exoMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (exoMediaPlayer != null) {
            return exoMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        if (exoMediaPlayer != null && exoMediaPlayer.exoPlayer != null) {
            // Long.MIN_VALUE marks that no ExoPlayer exists yet.
            return exoMediaPlayer.exoPlayer.getBufferedPosition();
        }
        return Long.MIN_VALUE;
    }

    @Override
    public long getBandwidthEstimate() {
        if (exoMediaPlayer != null) {
            return exoMediaPlayer.lastBufferedPosition;
        }
        return Long.MIN_VALUE;
    }

    public long getVideoDroppedFrames() {
        return 0;
    }

    @Override
    public long getVideoDroppedFramesElapsedMs() {
        if (exoMediaPlayer != null) {
            return exoMediaPlayer.positionOffset;
        }
        return 0;
    }

    @Override
    public void setDataSource(Context context, Uri uri,
                              Map<String, String> headers, List<HttpCookie> httpCookie, Map<String, String> exoConfig) {
        // Adds one start time per source, but only when an ExoPlayer exists and the config is
        // non-empty. For example, {"startTime": "15000"} adds 15000L, and a config without that
        // key adds 0. A non-numeric value throws NumberFormatException, and a null value throws
        // NullPointerException.
        maybeRecordPlayerStatus();

        // The list is created on first use, so successive calls keep appending to the same list.
        if (exoMediaPlayer.preSeekTimes == null) {
            exoMediaPlayer.preSeekTimes = new ArrayList<>();
        }

        if (exoMediaPlayer != null && exoMediaPlayer.exoPlayer != null
                && exoConfig != null && !exoConfig.isEmpty()) {
            if (exoConfig.containsKey("startTime")) {
                exoMediaPlayer.preSeekTimes.add(
                        Long.parseLong(Objects.requireNonNull(exoConfig.get("startTime"))));
            } else {
                exoMediaPlayer.preSeekTimes.add(Long.valueOf(0));
            }
        }

        // Calls the base four-argument version directly, so the status saved above is not saved a
        // second time by the override below.
        super.setDataSource(context, uri, headers, httpCookie);

        maybeResetPlayerStatus();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> httpCookie) {
        maybeRecordPlayerStatus();
        // The status is held at -1 only while the base method runs. It is then restored so callers
        // see the status they had before.
        super.setDataSource(context, uri, headers, httpCookie);
        maybeResetPlayerStatus();
    }

    @Override
    public void setDataSource(String url) {
        maybeRecordPlayerStatus();
        super.setDataSource(url);
        maybeResetPlayerStatus();
    }

    @Override
    public void reset() {
        // The ad listeners and the saved status are cleared before the base reset. Queued entries
        // in preExcelFeature and the cached ad arguments are kept, and they replay against
        // whichever loader listener is set next.
        recordPlayerStatus = 0;
        innerExoAdsListener = null;
        innerExoAdsCallBack = null;
        uniAdComponentListener = null;
        videoAdPlayerCallback = null;
        super.reset();
    }

    @Override
    public void setNetWorkStack(@NonNull Object dataSourceFactory) {
        if (exoMediaPlayer != null) {
            // Before init creates the data source factory, or when the object is not an HTTP data
            // source factory, the call is ignored.
            if (exoMediaPlayer.dataSourceFactory != null) {
                // Only HTTP data source factories are accepted.
                if (dataSourceFactory != null && dataSourceFactory instanceof HttpDataSource.Factory) {
                    exoMediaPlayer.dataSourceFactory.httpDataSourceFactory = (HttpDataSource.Factory) dataSourceFactory;
                }
            }
        }
    }

    @Override
    public float notifyGetSpeed() {
        // The result defaults to 1, which is returned when there is no player, the status is
        // invalid or no playback params are set.
        float rate = 1;
        if (getMediaPlayer() != null && getStatus().isValid()) {
            if (getMediaPlayer().getPlaybackParams() != null) {
                rate = getMediaPlayer().getPlaybackParams().getSpeed();
            }

        } else {
            PlayerLog.debug(TAG, "getSpeed warning mPlayerStatus: " + getStatus());
        }
        PlayerLog.debug(TAG, "getSpeed: " + rate);
        return rate;
    }

    public boolean isSupportSpeed() {
        // Returns false until the ExoPlayer exists. After that it depends on whether ExoPlayer
        // reports the command as available.
        if (getMediaPlayer() != null && ((ExoMediaPlayer) getMediaPlayer()).exoPlayer != null) {
            ExoMediaPlayer exoMediaPlayer = (ExoMediaPlayer) getMediaPlayer();
            return exoMediaPlayer.exoPlayer.isCommandAvailable(13);
        }
        return false;
    }

    @Override
    public void notifySetSpeed(float rate) {
        if (getMediaPlayer() != null && getStatus().isValid()) {
            // Pitch is fixed at 1.0, so a speed change does not shift pitch. With an invalid
            // status the call is only logged.
            getMediaPlayer().setPlaybackParams(new PlaybackParams().setSpeed(rate).setPitch(1.0f));
        } else {
            PlayerLog.debug(TAG, "setSpeed warning mPlayerStatus->" + getStatus());
        }
    }

    @Override
    public void addAdCuePoints(ArrayList<Float> adCuePoints, ArrayList<Float> tempCuePoints, boolean isResetIndex) {
        // This requires exoMediaPlayer to exist. Setting timeScale to 1000 is static, so it also
        // changes the multiplier that resetAdCusPoint uses for matching.
        if (isSupportAd()
                && exoMediaPlayer.adsMediaSource != null
                && exoMediaPlayer.adsMediaSource.adTagLoader != null) {
            AdTagLoader adTagLoader = exoMediaPlayer.adsMediaSource.adTagLoader;
            AdTagLoader.timeScale = 1000L;
            // When there are more cue points than groups, the extra points are ignored, because
            // the loop below runs only over adGroupCount.
            if (adTagLoader.adPlaybackState.adGroupCount - adCuePoints.size() < 0) {
                PlayerLog.warning(adTagLoader.tag, "reserve ad count less app ad Count, adTagLoader size = "
                        + adTagLoader.adPlaybackState.adGroupCount + ", adCuePoints = " + adCuePoints.size());
            }
            if (adCuePoints.isEmpty()) {
                PlayerLog.warning(adTagLoader.tag, "input adCuePoints is empty,do nothing ");
            } else {
                for (int i = 0; i < adTagLoader.adPlaybackState.adGroupCount; i++) {
                    if (i < adCuePoints.size()) {
                        // A zero cue point leaves that group's time unchanged. Any other point is
                        // scaled, for example 12.5 becomes 12500.
                        if (adCuePoints.get(i).floatValue() != 0.0) {
                            double cuePoint = adCuePoints.get(i).floatValue();
                            long adGroupTimeUs = Math.round(AdTagLoader.timeScale * cuePoint);
                            PlayerLog.info(adTagLoader.tag, "inner addAdCuePoints [ i = " + i + ", adGroupTimeUs = " + adGroupTimeUs);
                            adTagLoader.adPlaybackState = adTagLoader.adPlaybackState.withAdGroupTimeUs(i, adGroupTimeUs);
                        }
                    } else {
                        // groups beyond the given cue points are placed after the last one
                        double lastCuePoint = adCuePoints.get(adCuePoints.size() - 1).floatValue();
                        // Groups beyond the list are spaced one unit apart, starting 5 units after
                        // the last point. For example, points [10, 20] with 4 groups give 25000
                        // for group 2 and 26000 for group 3.
                        double timeScale = AdTagLoader.timeScale;
                        long adGroupTimeUs = Math.round((lastCuePoint + i - adCuePoints.size() + 5.0) * timeScale);
                        PlayerLog.info(adTagLoader.tag, "out addAdCuePoints [ i = " + i + ", adGroupTimeUs = " + adGroupTimeUs);
                        adTagLoader.adPlaybackState = adTagLoader.adPlaybackState.withAdGroupTimeUs(i, adGroupTimeUs);
                    }
                }
                // All group times are pushed in one update after the loop, not once per group.
                adTagLoader.updateAdPlaybackState();
            }
        }
    }

    @Override
    public boolean isSupportAd() {
        // The ad methods are not switched off here, so their guards come down to the null checks
        // on the media source and loader.
        return true;
    }

    /**
     * Description : add subtitle
     *
     * @param url subtitle url
     */
    @Override
    public boolean addTimedTextSource(String trackId, String url, String data, String mime,
                                      String language, String service) {
        // Returns false when there is no player. Any exception from parsing or adding the source,
        // such as a null url passed to Uri.parse, is caught and also returns false. The tracker
        // records the start and the result.
        boolean ret = false;
        if (exoMediaPlayer == null) {
            return false;
        }

        mTrackerManager.record(TAG,
                "addTimedTextSource", url);
        try {
            ret = exoMediaPlayer.addSubtitleSource(Uri.parse(url), mime,
                    language, service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTrackerManager.record(TAG, "addTimedTextSource end", ret);
        return ret;
    }

    @Override
    public void setSubtitleRenderByPlayer(boolean forceOutput,
                                          boolean isSubtitleRenders,
                                          ViewGroup renderContainer,
                                          SubtitleRenderListener renderer) {
        if (getMediaPlayer() != null) {
            ExoMediaPlayer exoMediaPlayer = (ExoMediaPlayer) getMediaPlayer();
            PlayerLog.info(((ExoMediaPlayer) getMediaPlayer()).tag,
                    "setSubtitleRenderByPlayer " +
                            "isRenderSubtitleByPlayer = " + isSubtitleRenders +
                            ", defaultOpen = " + forceOutput +
                            ", renderGroup = " + (renderContainer == null ? "null" : renderContainer));

            // This method only assigns fields on the player, in the order shown. No track
            // selection or view change happens in this call.
            exoMediaPlayer.lastTextTrackDisabled = isSubtitleRenders;
            exoMediaPlayer.subtitleContainer = renderContainer;
            exoMediaPlayer.subtitleEnabled = forceOutput;

            exoMediaPlayer.subtitleRenderListener = renderer;
        }

    }

    @Override
    public void setSupportVideoAutoAdapter(boolean setMaxVideoSize, boolean isSupportVideoSizeAdapter, boolean playWhenReady) {
        if (getMediaPlayer() != null) {
            ExoMediaPlayer exoMediaPlayer = (ExoMediaPlayer) getMediaPlayer();
            // Only the max-size flag and playWhenReady are stored.
            exoMediaPlayer.maxVideoSizeConfigured = setMaxVideoSize;
            exoMediaPlayer.playWhenReady = playWhenReady;
        }
    }

    @Override
    public void release() {
        // Nothing specific to this class is released here, so the ad listeners stay set until
        // reset.
        super.release();
    }

    @Override
    public void clearMediaInfoList() {
        if (exoMediaPlayer != null && exoMediaPlayer.exoPlayer != null) {
            // Only the ExoPlayer playlist is cleared. preloadFlags is left as it is.
            exoMediaPlayer.exoPlayer.clearMediaItems();
        }
    }

    @Override
    public void removeMediaInfo(int index) {
        if (exoMediaPlayer != null && exoMediaPlayer.exoPlayer != null) {
            // The playlist item and its preload flag are removed at the same position. Because
            // index is an int, List.remove(int) removes by position, not by Boolean value.
            exoMediaPlayer.exoPlayer.removeMediaItem(index);
        }
        if (exoMediaPlayer != null && exoMediaPlayer.preloadFlags != null) {
            exoMediaPlayer.preloadFlags.remove(index);
        }
    }

    @Override
    public void setMediaInfoWithAd(boolean isUsePreLoad) {

        if (getMediaPlayer() != null) {
            // One AutoPreLoadListener is created and reused across calls. It is installed only
            // when preload is requested.
            if (isUsePreLoad) {
                if (innerExoAdsListener == null) {
                    innerExoAdsListener = new AutoPreLoadListener();
                }
                exoMediaPlayer.delegateCallback = innerExoAdsListener;
            }
            ExoMediaPlayer mediaPlayer = (ExoMediaPlayer) getMediaPlayer();
            if (mediaPlayer.preloadFlags == null) {
                mediaPlayer.preloadFlags = new ArrayList<>();
            }
            PlayerLog.info(mediaPlayer.tag, "setMediaInfoWithAd = " + isUsePreLoad);
            mediaPlayer.mediaInfoWithAd = isUsePreLoad;
            // One flag is appended per call, so preloadFlags stays in step with the order in which
            // items were added.
            mediaPlayer.preloadFlags.add(Boolean.valueOf(isUsePreLoad));
        }
    }

    @Override
    public void setMinVideoSize(int minWidth, int minHeight, boolean setMaxVideoSize) {
        if (exoMediaPlayer != null) {
            // Track selection is rebuilt only when the size changed. This requires the ExoPlayer
            // to exist.
            if (exoMediaPlayer.minVideoWidth != minWidth || exoMediaPlayer.minVideoHeight != minHeight) {
                exoMediaPlayer.minVideoWidth = minWidth;
                exoMediaPlayer.minVideoHeight = minHeight;
                TrackSelectionParameters.Builder builder = exoMediaPlayer.exoPlayer.getTrackSelectionParameters().buildUpon();
                builder.setMinVideoSize(exoMediaPlayer.minVideoWidth, exoMediaPlayer.minVideoHeight);
                // For example, (1280, 720, true) clears the viewport limits. Either (1280,
                // Integer.MAX_VALUE, true) or a false flag keeps selection bounded by the physical
                // display size, with rotation allowed.
                if (setMaxVideoSize && minHeight != Integer.MAX_VALUE) {
                    builder.clearViewportSizeConstraints();
                } else {
                    builder.setViewportSizeToPhysicalDisplaySize(exoMediaPlayer.context, true);
                }
                exoMediaPlayer.exoPlayer.setTrackSelectionParameters(builder.build());
            }
        }
    }

    @Override
    public void setMaxVideoSize(int maxWidth, int maxHeight, boolean setMinVideoSize) {
        if (exoMediaPlayer != null) {
            // All checks are left to ExoMediaPlayer.setMaxVideoSize.
            exoMediaPlayer.setMaxVideoSize(maxWidth, maxHeight, setMinVideoSize);
        }
    }

    @Override
    public void setSupportAudioFocusManager(boolean handleByPlayer) {
        if (exoMediaPlayer != null && exoMediaPlayer.exoPlayer != null) {
            PlayerLog.info(exoMediaPlayer.tag, "setSupportAudioFocusManager :" + handleByPlayer);
            // Passing handleByPlayer as the audio focus flag lets ExoPlayer request and abandon
            // focus itself when true.
            exoMediaPlayer.exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, handleByPlayer);
        }
    }

    @Override
    public void setPreExtensionRender(boolean isPreExtensionRender) {
        if (exoMediaPlayer != null) {
            PlayerLog.warning(exoMediaPlayer.tag, "setPreExtensionRender = "
                    + isPreExtensionRender + ", this method must call before prepare");

            // The renderers factory exists only after init has built the ExoPlayer. Before that,
            // the call is only logged as an error.
            DecoderRenderersFactory holder = exoMediaPlayer.renderersFactory;
            if (holder != null) {
                holder.setExtensionRendererMode(isPreExtensionRender ? 2 : 1);
            } else {
                PlayerLog.error(exoMediaPlayer.tag, "setPreExtensionRender err, rendersFactory is null");
            }
        }
    }

    @Override
    public void setDrmConfiguration(@Nullable DrmConfiguration config) {
        if (exoMediaPlayer != null) {
            // A null configuration is stored as given. This method does not touch the
            // drmUnconfigured flag that getErrorException checks.
            exoMediaPlayer.drmConfiguration = config;

        } else {
            PlayerLog.error(TAG, "setDrmConfiguration error,cause exoMediaPlayer == null ");
        }
    }

    @Override
    public void setNeedBindMediaSession(boolean needBindMediaSession) {
        // Passing false does nothing, and in particular it does not unbind an existing session.
        if (exoMediaPlayer != null && needBindMediaSession) {
            PlayerLog.warning(exoMediaPlayer.tag, "bindMediaSession true, this method must call before start");
            // The session and its connector are created once, using the application context and
            // the package name as the session tag. Later calls reuse them.
            if (exoMediaPlayer.mediaSession == null) {
                exoMediaPlayer.mediaSession =
                        new MediaSessionCompat(exoMediaPlayer.context.getApplicationContext(),
                                exoMediaPlayer.context.getApplicationContext().getPackageName());
                exoMediaPlayer.sessionConnector = new SessionConnector(exoMediaPlayer.mediaSession);
            }
            // attach the player to the media session connector; the player's application looper
            // must match the connector's
            exoMediaPlayer.sessionConnector.setPlayer(exoMediaPlayer.exoPlayer);

        }
    }
}
