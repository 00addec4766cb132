/*
 * Runs the home-screen VAST ad flow. onRequestStarted checks the ad system config, stores the
 * listener and asks the material manager for a VAST tag; VastTagCallback posts the result to the
 * handler as a VastSuccessTask or a VastErrorTask. The success task builds a DefaultRequestEngine
 * on adContainer with this object as its request listener, so the engine's load, failure and error
 * callbacks return here and are passed on to the stored listener. Playback events go the other
 * way, from the VideoAdInfo tag to the engine. attachContainer must run before a tag loads,
 * because the engine is built from adContainer at that moment.
 */
package ad.controller;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.impl.data.zzd;
import com.ralsadex.ff.component.ad.overseas.AdMaterialManager;
import com.ralsadex.ff.component.ad.overseas.callback.OnLoadTagCallback;
import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.ff.component.ad.overseas.info.AdSystemConfig;
import com.ralsadex.ff.component.ad.overseas.info.TagResponse;
import com.ralsadex.videoad.ima.DefaultRequestEngine;
import com.ralsadex.videoad.ima.IMARequestEngine;

import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import ad.core.AdSession;
import id.Logger;
import logging.ErrorLogger;
import imasdk.AdPodInfo;
import adplayer.AdMediaEvent;
import adplayer.AdProgress;
import videoad.AdInfoProvider;
import videoad.AdPlaybackController;

import java.util.HashMap;

public final class HomeAdMaterialProvider extends AdPlaybackController
        implements IMARequestEngine.RequestListener {

    private static final String TAG = "HomeAdMaterialProvider";

    /**
     * Set when a request starts. Cleared on load, on final failure, on play error, on stop, on a
     * tag error or when no info provider is set. It is written by engine callbacks and by
     * handler-posted tasks, and isPlaying reads it.
     */
    public volatile boolean loading;
    public FrameLayout adContainer;
    /**
     * Created anew by VastSuccessTask for each loaded tag. It is null before that and again after
     * release2, so the playback methods below that use it unchecked need a tag to have loaded
     * first.
     */
    public DefaultRequestEngine requestEngine;

    @Override
    public void onAdErrorCode(String message, AdMetadata request) {
        AdPlaybackListener listener = this.listener;
        if (listener != null) {
            listener.onAdMessage(message, request);
        }
    }

    @Override
    public void onReset() {
        AdPlaybackListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdLoaded(AdMediaEvent mediaEvent, final AdPodInfo adInfo,
                           final AdMetadata request) {
        Logger.log(TAG, "on vast ad loaded : " + mediaEvent);
        AdPlaybackListener listener = this.listener;
        if (listener != null && mediaEvent != null && adInfo != null) {
            VideoAdInfo info = new VideoAdInfo();
            // The pod info is cast to the IMA data class to read this ad's position in its pod and
            // the pod's total ad count.
            zzd adPod = (zzd) adInfo;
            info.index = adPod.adPosition;
            info.title = mediaEvent.a;
            info.count = adPod.totalAds;
            // The media event is kept as the tag so onAdBuffer, onAdEnd, onAdResume and
            // onAdProgress can hand the same event back to the engine.
            info.tag = mediaEvent;
            listener.onAdLoadResult(info, request, IMARequestEngine.RequestResultCode.SUCCESS);
        }
        // Cleared even when the listener or the event data is missing, so the provider is not left
        // reporting a request in flight.
        loading = false;
    }

    @Override
    public void onAdRequestFailed(final int errorCode, final AdMetadata request, IMARequestEngine.RequestResultCode code) {
        Logger.log(TAG, "Vast ad load error");
        AdPlaybackListener listener = this.listener;
        if (listener != null) {
            listener.onRequestFailed(request, code);
        }
        // Falls back at most once. Example: a first failure with a guarantee link sets
        // defaultLoaded and calls requestAds again with the same metadata. A second failure finds
        // defaultLoaded true and just clears loading. With no link, the first failure also ends
        // the request.
        if (request.defaultLoaded || TextUtils.isEmpty(request.guaranteeLink)) {
            loading = false;
        } else {
            request.defaultLoaded = true;
            ErrorLogger.appendAndLog(android.support.v4.media.e_2.a("load default ad : "), request.guaranteeLink, TAG);
            AdPlaybackListener currentListener = this.listener;
            if (currentListener != null) {
                // The listener hears the first attempt finish before the retry is announced as a
                // new request start.
                currentListener.onAdCompleted();
                currentListener.onRequestStart(request);
            }
            // loading stays true here because the retry is still in flight.
            requestEngine.requestAds(request);
        }
    }

    @Override
    public void onAdPlayError(AdMediaEvent event, AdMetadata request) {
        loading = false;
        AdPlaybackListener listener = this.listener;
        if (listener != null && request != null) {
            listener.onAdRequested(request);
        }
    }

    @Override
    public void onRequestStarted(final AdPlaybackListener listener, final AdMetadata request) {
        // Ads are on only when config 2 exists with adReqsProb above zero. When they are off, the
        // method returns before touching loading or the listener, so any earlier listener stays
        // stored.
        boolean enableAdVast = false;
        if (AdUtil.getAdSystemConfig() != null) {
            AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(2);
            if (config != null && config.adReqsProb > 0) {
                enableAdVast = true;
            }
        }
        if (!enableAdVast) {
            Logger.log(TAG, "ad switch off");
            return;
        }
        loading = true;
        this.listener = listener;
        final AdMaterialManager materialManager = AdSession.getInstance().materialManager;
        AdInfoProvider provider = this.infoProvider;
        if (provider == null) {
            // Loading is cleared when no info provider is set; the listener stays stored.
            loading = false;
            return;
        }
        // adType, tag and waterfall setting are written into the caller's request object.
        // VastSuccessTask later adds adId, description and guarantee link to that same object.
        request.adType = 4;
        HashMap<String, Object> params = provider.getCustomParams();
        request.tag = infoProvider.getAdTag();
        request.setting = infoProvider.getSetting("waterfall");
        // The callback captures this listener and request so the error task can report to them
        // even if the provider's listener changes meanwhile.
        materialManager.loadVastTag(params, new VastTagCallback(listener, request));
    }

    @Override
    public void onAdEvent(String event, AdMetadata request) {
        AdPlaybackListener listener = this.listener;
        if (listener != null) {
            listener.onAdErrorMessage(event, request);
        }
    }

    @Override
    public void onAdBuffer(VideoAdInfo info, int flag) {
        // info.tag must hold the AdMediaEvent stored by onAdLoaded; any other tag makes this cast
        // fail.
        AdMediaEvent tag = (AdMediaEvent) info.tag;
        requestEngine.onAdBuffer(tag);
    }

    @Override
    public void onAdEnd(VideoAdInfo info, int flag) {
        AdMediaEvent tag = (AdMediaEvent) info.tag;
        requestEngine.onVideoAdEnd(tag);
    }

    @Override
    public void onAdResume(VideoAdInfo info, int flag) {
        AdMediaEvent tag = (AdMediaEvent) info.tag;
        requestEngine.onVideoAdPlay(tag);
    }

    @Override
    public void onAdProgress(long currentPos, long duration, VideoAdInfo info, int flag) {
        AdProgress adProgress;
        // A negative duration is sent as the constant AdProgress.c instead of a position pair. For
        // example, (5000, -1) sends AdProgress.c, while (5000, 30000) sends new AdProgress(5000,
        // 30000).
        if (duration < 0) {
            adProgress = AdProgress.c;
        } else {
            adProgress = new AdProgress(currentPos, duration);
        }
        AdMediaEvent tag = (AdMediaEvent) info.tag;
        requestEngine.notifyVideoAdEvent(tag, adProgress);
    }

    @Override
    public void attachContainer(FrameLayout container) {
        this.adContainer = container;
    }

    @Override
    public void release2() {
        // Destroys the engine and drops the reference, so a later playback call needs a new tag
        // load first.
        IMARequestEngine engine = requestEngine;
        if (engine != null) {
            engine.destroy();
            requestEngine = null;
        }
    }

    @Override
    public void onStop() {
        // Unlike release2, this keeps the destroyed engine reference. It drops the listener, so
        // later engine callbacks and VastSuccessTask find nobody to notify.
        loading = false;
        IMARequestEngine engine = requestEngine;
        if (engine != null) {
            engine.destroy();
        }
        listener = null;
    }

    @Override
    public int getAdIndex(long position) {
        return 0;
    }

    /**
     * Reports the in-flight request flag, not the player's state.
     */
    @Override
    public boolean isPlaying() {
        return loading;
    }

    @Override
    public boolean hasAds() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean hasPreRoll() {
        return false;
    }

    @Override
    public void onAdStopped(AdMediaEvent adMediaEvent) {
    }

    /**
     * Receives the VAST tag result and posts its handling to the provider's handler.
     */
    final class VastTagCallback implements OnLoadTagCallback {
        /**
         * Outer instance, read by the posted tasks to reach the provider's loading flag, engine,
         * container and listener.
         */
        final HomeAdMaterialProvider provider = HomeAdMaterialProvider.this;
        private final AdPlaybackListener listener;
        private final AdMetadata request;

        VastTagCallback(AdPlaybackListener listener, AdMetadata request) {
            this.listener = listener;
            this.request = request;
        }

        @Override
        public void onSuccess(final TagResponse tagResponse) {
            // Work is posted rather than run inline, so engine creation and listener calls happen
            // on the handler's thread.
            VastSuccessTask task = new VastSuccessTask(this, tagResponse, request);
            handler.post(task);
        }

        @Override
        public void onError(int errorCode, String error) {
            android.support.v4.media.d_2.b("Vast tag error : ", errorCode, TAG);
            VastErrorTask task = new VastErrorTask(this, listener, request);
            handler.post(task);
        }
    }
}
