/*
 * Connects the host player's ad callbacks to IMA request engines for three ad slots, coded as type
 * 1, 2 and 3 and routed to preRollEngine, midRollEngine and postRollEngine. onAdStopped(listener,
 * request) and onAdPlaying start a VAST tag load for type 1 or 2, and TagCallback hands the result
 * to the main looper. onAdLoaded turns each loaded ad into a VideoAdInfo, keeps it in adItems and
 * reports it to the listener. Later playback events that carry a VideoAdInfo and a type go to the
 * matching engine, and a failed type 2 or 3 request is retried once against a URL built from
 * session query parameters. Skip and duration settings come from AdSystemConfig entries 0, 1 and
 * 3, and release2 drops pending posts and destroys the engines.
 */
package ad.controller;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import ads.MidImaRequest;
import ads.PauseImaRequest;
import ads.PrerollImaRequest;
import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import com.google.ads.interactivemedia.v3.impl.data.zzd;
import com.google.android.gms.internal.ads.AdTagQuery;
import com.ralsadex.ff.component.ad.overseas.AdMaterialManager;
import com.ralsadex.ff.component.ad.overseas.callback.OnLoadTagCallback;
import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.ff.component.ad.overseas.info.AdSystemConfig;
import com.ralsadex.ff.component.ad.overseas.info.TagResponse;
import com.ralsadex.videoad.ima.AdTracker;
import com.ralsadex.videoad.ima.IMARequestEngine;
import ad.core.AdSession;
import adplayer.AdMediaEvent;
import adplayer.AdProgress;
import imasdk.AdPodInfo;
import java.util.HashMap;
import id.Logger;
import util.HostResolver;
import tasks.TagResponseRunnable;
import videoad.AdPlaybackController;

public final class AdMaterialProvider extends AdPlaybackController implements AdTracker.TrackListener, IMARequestEngine.RequestListener {

    /**
     * Engine for type 2 events, and the engine that re-requests a failed type 2 request; release2
     * destroys it and sets it to null.
     */
    public MidImaRequest midRollEngine;

    /**
     * Engine for type 3 events and for the type 3 retry in onAdRequestFailed; release2 destroys it
     * and sets it to null.
     */
    public PauseImaRequest postRollEngine;

    /**
     * Engine for type 1 events; nothing in this class re-requests after a type 1 failure.
     */
    public PrerollImaRequest preRollEngine;
    /**
     * Set to true when a tag load starts and cleared by onAdLoaded, onTrackTimeout or release2. It
     * is volatile so that a read through isPlaying on another thread sees the latest write.
     */
    public volatile boolean requesting;
    public FrameLayout adContainer;
    /**
     * Loaded ads keyed by their media event tag, so callbacks that receive only the tag can find
     * the VideoAdInfo. It is cleared when a new load starts and in onReset.
     */
    public HashMap<AdMediaEvent, VideoAdInfo> adItems = new HashMap<>();
    /**
     * Main-looper handler that delivers tag-load results; release2 removes everything still queued
     * on it.
     */
    public Handler handler2 = new Handler(Looper.getMainLooper());

    /**
     * Per-request callback that keeps the request type (1 or 2) and its metadata, so the runnables
     * posted from it can carry on the load for the right slot.
     */
    public final class TagCallback implements OnLoadTagCallback {
        // Owning provider, read by the runnables posted from this callback
        public final AdMaterialProvider outer = AdMaterialProvider.this;
        public int requestType;
        public AdMetadata request;

        public TagCallback(int type, AdMetadata adParams) {
            this.requestType = type;
            this.request = adParams;
        }

        @Override
        public final void onSuccess(TagResponse response) {
            // The response is handled on the main looper rather than on the thread that called
            // onSuccess. The runnable receives this callback and, through it, the type and the
            // request.
            handler2.post(new TagResponseRunnable(this, response, 2));
        }

        @Override
        public final void onError(int code, String msg) {
            // Errors are also passed to a runnable on the main looper, built from this callback
            // only; the code and message are not forwarded.
            handler2.post(new androidx.room.u(this, 1));
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReset() {
        // Dropping the lookup means tags from an earlier load resolve to null.
        this.adItems.clear();
    }

    @Override
    public void attachContainer(FrameLayout container) {
        this.adContainer = container;
    }

    @Override
    public boolean isPlaying() {
        // Reports whether a tag load is in flight, not whether an ad is rendering.
        return this.requesting;
    }

    @Override
    public void onAdLoaded(AdMediaEvent tag, AdPodInfo podInfo, AdMetadata request) {
        zzd adPodInfo = (zzd) podInfo;
        Logger.debug("AdMaterialProvider", "loaded ad, count and index : " + adPodInfo.totalAds + " | " + adPodInfo.adPosition);
        Logger.debug("AdMaterialProvider", "on vast ad loaded : " + tag);
        boolean skippable = false;
        int skipTime = 0;
        // Cleared before the listener check, so the in-flight flag resets even when no listener is
        // attached.
        this.requesting = false;
        if (this.listener != null) {
            VideoAdInfo item = new VideoAdInfo();
            item.title = tag.a;
            item.index = adPodInfo.adPosition;
            item.count = adPodInfo.totalAds;
            // adState records which load this ad belongs to: 1 after onAdStopped(listener,
            // request) and 2 after onAdPlaying.
            item.position = this.adState;
            item.tag = tag;
            this.adItems.put(tag, item);
            // adState 1 reads config entry 0, and any other state reads entry 1. For example, an
            // entry with skipAd 1 and skipTime 5 gives skippable true and flags 5, while a missing
            // config or skipAd 0 leaves false and 0.
            if (this.adState == 1) {
                AdSystemConfig.Data config;
                if (!(AdUtil.getAdSystemConfig() == null || (config = AdUtil.getAdSystemConfig().getConfig(0)) == null || config.skipAd <= 0)) {
                    skippable = true;
                }
                item.skippable = skippable;
                if (AdUtil.getAdSystemConfig() != null) {
                    AdSystemConfig.Data skipConfig = AdUtil.getAdSystemConfig().getConfig(0);
                    if (skipConfig != null) {
                        skipTime = skipConfig.skipTime;
                    }
                }
                item.flags = skipTime;
            } else {
                AdSystemConfig.Data config;
                if (!(AdUtil.getAdSystemConfig() == null || (config = AdUtil.getAdSystemConfig().getConfig(1)) == null || config.skipAd <= 0)) {
                    skippable = true;
                }
                item.skippable = skippable;
                if (AdUtil.getAdSystemConfig() != null) {
                    AdSystemConfig.Data skipConfig = AdUtil.getAdSystemConfig().getConfig(1);
                    if (skipConfig != null) {
                        skipTime = skipConfig.skipTime;
                    }
                }
                item.flags = skipTime;
            }
            // Index and count come from the pod info, so the listener learns this ad's position,
            // for example ad 2 of 3.
            this.listener.onAdLoadResult(item, request, IMARequestEngine.RequestResultCode.SUCCESS);
        }
    }

    @Override
    public void onAdRequestFailed(int type, AdMetadata request, IMARequestEngine.RequestResultCode code) {
        // The listener hears about every failure, including one that is about to be retried below.
        if (this.listener != null) {
            this.listener.onRequestFailed(request, code);
        }
        // Only types 2 and 3 are retried, and only while useAltUrl is false. The flag is set to
        // true before the retry, so a second failure of the same request stops here.
        if ((type == 2 || type == 3) && !request.useAltUrl) {
            Logger.debug("AdMaterialProvider", "use default vast tag url");
            IMARequestEngine engine = type == 2 ? this.midRollEngine : this.postRollEngine;
            // Config durations are multiplied by 1000, so a maxAdDuration of 30 is sent as 30000.
            // Type 2 reads entry 1 and type 3 reads entry 3; a missing config sends 0.
            int maxAdDuration = 0;
            if (type == 2) {
                if (AdUtil.getAdSystemConfig() != null) {
                    AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(1);
                    if (config != null) {
                        maxAdDuration = config.maxAdDuration * 1000;
                    }
                }
            } else if (AdUtil.getAdSystemConfig() != null) {
                AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(3);
                if (config != null) {
                    maxAdDuration = config.maxAdDuration * 1000;
                }
            }
            int minAdDuration = 0;
            if (type == 2) {
                if (AdUtil.getAdSystemConfig() != null) {
                    AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(1);
                    if (config != null) {
                        minAdDuration = config.minAdDuration * 1000;
                    }
                }
            } else if (AdUtil.getAdSystemConfig() != null) {
                AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(3);
                if (config != null) {
                    minAdDuration = config.minAdDuration * 1000;
                }
            }
            // The values are appended to the session's query builder, and its text is read back to
            // form the retry URL; scor carries the current time in milliseconds.
            AdSession instance = AdSession.getInstance();
            String customId = this.infoProvider.getCustomId();
            String apiVersion = this.infoProvider.getApiVersion();
            String maxDuration = String.valueOf(maxAdDuration);
            String minDuration = String.valueOf(minAdDuration);
            AdTagQuery params = instance.adRequestParams;
            params.add("", customId);
            params.add("min_ad_duration", minDuration);
            params.add("max_ad_duration", maxDuration);
            params.add("scor", String.valueOf(System.currentTimeMillis()));
            params.add("", apiVersion);
            // altUrl is filled and useAltUrl set before the same request object goes back to the
            // chosen engine.
            request.altUrl = HostResolver.resolve("") + ((StringBuilder) instance.adRequestParams.queryText).toString();
            request.useAltUrl = true;
            engine.requestAds(request);
        }
    }

    @Override
    public void onAdPlayError(AdMediaEvent tag, AdMetadata request) {
        if (this.listener != null) {
            this.listener.onAdStart(this.adItems.get(tag));
            this.listener.onRequestStart(request);
        }
    }

    @Override
    public void onAdErrorCode(String code, AdMetadata request) {
        if (this.listener != null) {
            this.listener.onAdMessage(code, request);
        }
    }

    /**
     * Returns a count capped by start time in milliseconds, using config entry 1's number table.
     * Up to 3 minutes gives 0; after that the caps are 1, 2, 4, 10 and 15 for up to 5, 30, 60 and
     * 120 minutes and beyond. For example, 1,200,000 ms (20 minutes) returns min(le30Mins, 2), so
     * a configured 3 yields 2. Without a config or table the result is 0.
     */
    @Override
    public int getAdIndex(long startTime) {
        if (AdUtil.getAdSystemConfig() != null) {
            AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(1);
            if (config != null) {
                AdSystemConfig.NumberConfig numberConfig = config.adNumberConfig;
                if (numberConfig != null) {
                    if (startTime <= 180000L) {
                        return 0;
                    }
                    if (startTime <= 300000L) {
                        return Math.min(numberConfig.le5Mins, 1);
                    }
                    if (startTime <= 1800000L) {
                        return Math.min(numberConfig.le30Mins, 2);
                    }
                    if (startTime <= 3600000L) {
                        return Math.min(numberConfig.le60Mins, 4);
                    }
                    if (startTime <= 7200000L) {
                        return Math.min(numberConfig.le120Mins, 10);
                    }
                    return Math.min(numberConfig.gt120Mis, 15);
                }
            }
        }
        return 0;
    }

    /**
     * Starts a type 2 load. State, listener and flag are set and old items cleared before the
     * asynchronous tag load, so earlier items are gone before new ones arrive. If the material
     * manager or info provider is missing, nothing is loaded and requesting still reads true.
     */
    @Override
    public void onAdPlaying(AdPlaybackListener listener, AdMetadata request) {
        this.adState = 2;
        this.listener = listener;
        this.requesting = true;
        this.adItems.clear();
        AdMaterialManager adManager = AdSession.getInstance().materialManager;
        Logger.debug("VideoAdController", " request : " + this.infoProvider);
        if (!(adManager == null || this.infoProvider == null)) {
            HashMap<String, Object> trackingParams = this.infoProvider.getAdExtras();
            request.setting = this.infoProvider.getSetting("Mid-Roll");
            request.tag = this.infoProvider.getAdTag();
            adManager.loadVastTag(trackingParams, new TagCallback(2, request));
        }
    }

    /**
     * Forwards the stored item for this tag; an unknown tag passes null to onAdStart.
     */
    @Override
    public void onAdStopped(AdMediaEvent tag) {
        if (this.listener != null) {
            this.listener.onAdStart(this.adItems.get(tag));
        }
    }

    /**
     * Starts a type 1 load the same way as onAdPlaying, but with adState 1, tracking parameters
     * instead of ad extras, and a different setting key.
     */
    @Override
    public void onAdStopped(AdPlaybackListener listener, AdMetadata request) {
        this.adState = 1;
        this.requesting = true;
        this.listener = listener;
        this.adItems.clear();
        AdMaterialManager adManager = AdSession.getInstance().materialManager;
        if (!(adManager == null || this.infoProvider == null)) {
            HashMap<String, Object> trackingParams = this.infoProvider.getTrackingParams();
            request.setting = this.infoProvider.getSetting("");
            request.tag = this.infoProvider.getAdTag();
            adManager.loadVastTag(trackingParams, new TagCallback(1, request));
        }
    }

    /**
     * Routes the error by type: 1 goes to preRollEngine, 2 goes to midRollEngine, and any other
     * type is ignored. A null item reaches only midRollEngine, with a null event, and only for
     * type 2. If type is 1 but preRollEngine is null, the type check that follows returns without
     * doing anything.
     */
    @Override
    public void onAdError(VideoAdInfo item, int type) {
        if (item != null) {
            AdMediaEvent adMediaEvent = (AdMediaEvent) item.tag;
            if (type == 1) {
                IMARequestEngine engine = this.preRollEngine;
                if (engine != null) {
                    engine.onPlayerError(adMediaEvent);
                    return;
                }
            }
            if (type != 2) {
                return;
            }
            IMARequestEngine engine = this.midRollEngine;
            if (engine != null) {
                engine.onPlayerError(adMediaEvent);
            }
        } else if (type == 2) {
            IMARequestEngine engine = this.midRollEngine;
            if (engine != null) {
                engine.onPlayerError(null);
            }
        }
    }

    /**
     * A negative duration maps to the AdProgress.c constant instead of a progress pair. item is
     * not null-checked here, so it must be non-null whenever the engine for its type exists.
     */
    @Override
    public void onAdProgress(long progress, long duration, VideoAdInfo item, int type) {
        Logger.debug("AdMaterialProvider", "on video ad progress update : " + progress + " | " + duration);
        AdProgress adProgress = duration < 0L ? AdProgress.c : new AdProgress(progress, duration);
        if (type == 1) {
            IMARequestEngine engine = this.preRollEngine;
            if (engine != null) {
                engine.notifyVideoAdEvent((AdMediaEvent) item.tag, adProgress);
                return;
            }
        }
        if (type == 2) {
            IMARequestEngine engine = this.midRollEngine;
            if (engine != null) {
                engine.notifyVideoAdEvent((AdMediaEvent) item.tag, adProgress);
                return;
            }
        }
        if (type == 3) {
            IMARequestEngine engine = this.postRollEngine;
            if (engine != null) {
                engine.notifyVideoAdEvent((AdMediaEvent) item.tag, adProgress);
            }
        }
    }

    /**
     * Forwards to the engine's onVideoAdResumed for types 1 and 2; type 3 and a null item are
     * ignored.
     */
    @Override
    public void onAdPause(VideoAdInfo item, int type) {
        if (item != null) {
            AdMediaEvent adMediaEvent = (AdMediaEvent) item.tag;
            if (type == 1) {
                IMARequestEngine engine = this.preRollEngine;
                if (engine != null) {
                    engine.onVideoAdResumed(adMediaEvent);
                    return;
                }
            }
            if (type != 2) {
                return;
            }
            IMARequestEngine engine = this.midRollEngine;
            if (engine != null) {
                engine.onVideoAdResumed(adMediaEvent);
            }
        }
    }

    /**
     * This check, isLoading and hasAds each read one config entry (0 here, 3 and 1 there). Each is
     * true only when adReqsProb is above 0 and dailyNthPlay is at most 1; for example, adReqsProb
     * 0.5 with dailyNthPlay 2 gives false.
     */
    @Override
    public boolean hasPreRoll() {
        AdSystemConfig adSystemConfig = AdUtil.getAdSystemConfig();
        boolean enabled = false;
        if (adSystemConfig != null) {
            AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(0);
            if (config != null && config.adReqsProb > 0.0d && config.dailyNthPlay <= 1) {
                enabled = true;
            }
        }
        return enabled;
    }

    @Override
    public boolean isLoading() {
        AdSystemConfig adSystemConfig = AdUtil.getAdSystemConfig();
        boolean enabled = false;
        if (adSystemConfig != null) {
            AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(3);
            if (config != null && config.adReqsProb > 0.0d && config.dailyNthPlay <= 1) {
                enabled = true;
            }
        }
        return enabled;
    }

    @Override
    public boolean hasAds() {
        AdSystemConfig adSystemConfig = AdUtil.getAdSystemConfig();
        boolean enabled = false;
        if (adSystemConfig != null) {
            AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(1);
            if (config != null && config.adReqsProb > 0.0d && config.dailyNthPlay <= 1) {
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * No request object is available on timeout, so the listener receives null with TIMEOUT;
     * requesting is cleared first.
     */
    @Override
    public void onTrackTimeout() {
        this.requesting = false;
        if (this.listener != null) {
            this.listener.onRequestFailed(null, IMARequestEngine.RequestResultCode.TIMEOUT);
        }
    }

    /**
     * Skipping is forwarded only for types 1 and 2.
     */
    @Override
    public void onSeek(int type) {
        Logger.debug("AdMaterialProvider", "on video ad skip : " + type);
        if (type == 1) {
            IMARequestEngine engine = this.preRollEngine;
            if (engine != null) {
                engine.skipVideoAd();
                return;
            }
        }
        if (type == 2) {
            IMARequestEngine engine = this.midRollEngine;
            if (engine != null) {
                engine.skipVideoAd();
            }
        }
    }

    /**
     * item is dereferenced before any check, so callers must pass a non-null one; each type
     * reaches only its own engine.
     */
    @Override
    public void onAdEnd(VideoAdInfo item, int type) {
        AdMediaEvent adMediaEvent = (AdMediaEvent) item.tag;
        if (type == 1) {
            IMARequestEngine engine = this.preRollEngine;
            if (engine != null) {
                engine.onVideoAdEnd(adMediaEvent);
                return;
            }
        }
        if (type == 2) {
            IMARequestEngine engine = this.midRollEngine;
            if (engine != null) {
                engine.onVideoAdEnd(adMediaEvent);
                return;
            }
        }
        if (type == 3) {
            IMARequestEngine engine = this.postRollEngine;
            if (engine != null) {
                engine.onVideoAdEnd(adMediaEvent);
            }
        }
    }

    /**
     * Buffer events reach all three engines by type; a null item is ignored.
     */
    @Override
    public void onAdBuffer(VideoAdInfo item, int type) {
        if (item != null) {
            AdMediaEvent adMediaEvent = (AdMediaEvent) item.tag;
            if (type == 1) {
                IMARequestEngine engine = this.preRollEngine;
                if (engine != null) {
                    engine.onAdBuffer(adMediaEvent);
                    return;
                }
            }
            if (type == 2) {
                IMARequestEngine engine = this.midRollEngine;
                if (engine != null) {
                    engine.onAdBuffer(adMediaEvent);
                    return;
                }
            }
            if (type == 3) {
                IMARequestEngine engine = this.postRollEngine;
                if (engine != null) {
                    engine.onAdBuffer(adMediaEvent);
                }
            }
        }
    }

    /**
     * Pending main-looper posts are removed before the listener is nulled, so a queued tag result
     * does not run after release. Each engine is destroyed and then set to null, so a second call
     * skips them.
     */
    @Override
    public void release2() {
        this.requesting = false;
        this.handler2.removeCallbacksAndMessages(null);
        this.listener = null;
        if (this.midRollEngine != null) {
            this.midRollEngine.destroy();
            this.midRollEngine = null;
        }
        if (this.preRollEngine != null) {
            this.preRollEngine.destroy();
            this.preRollEngine = null;
        }
        if (this.postRollEngine != null) {
            this.postRollEngine.destroy();
            this.postRollEngine = null;
        }
    }

    /**
     * Resume is forwarded as onVideoAdPlay to the engine for the given type; a null item is
     * ignored.
     */
    @Override
    public void onAdResume(VideoAdInfo item, int type) {
        if (item != null) {
            AdMediaEvent adMediaEvent = (AdMediaEvent) item.tag;
            if (type == 1) {
                IMARequestEngine engine = this.preRollEngine;
                if (engine != null) {
                    engine.onVideoAdPlay(adMediaEvent);
                    return;
                }
            }
            if (type == 2) {
                IMARequestEngine engine = this.midRollEngine;
                if (engine != null) {
                    engine.onVideoAdPlay(adMediaEvent);
                    return;
                }
            }
            if (type == 3) {
                IMARequestEngine engine = this.postRollEngine;
                if (engine != null) {
                    engine.onVideoAdPlay(adMediaEvent);
                }
            }
        }
    }

    /**
     * Events reach the listener's onAdErrorMessage together with their request.
     */
    @Override
    public void onAdEvent(String event, AdMetadata request) {
        if (this.listener != null) {
            this.listener.onAdErrorMessage(event, request);
        }
    }
}
