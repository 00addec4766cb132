/*
 * Ad provider that requests VAST tags through the shared AdMaterialManager and answers
 * availability questions from the AdSystemConfig held by AdUtil. onAdStopped and onAdPlaying start
 * a request, setting adState to 1 or 2, raising the loading flag, clearing the material map and
 * choosing the Pre-Roll or Mid-Roll setting. The result reaches a TagLoadCallback, which posts
 * VastResponseRunnable or CallbackDispatchRunnable on the main-looper handler, so the listener is
 * called on the main thread. createAdInfo reads adState to pick config slot 0 or 1, so its result
 * depends on which request was started last.
 */
package ad.controller;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ralsadex.ff.component.ad.overseas.AdMaterialManager;
import com.ralsadex.ff.component.ad.overseas.callback.OnLoadTagCallback;
import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.ff.component.ad.overseas.info.AdSystemConfig;
import com.ralsadex.ff.component.ad.overseas.info.TagResponse;

import ad.core.AdSession;
import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import id.Logger;
import logging.ErrorLogger;
import adevent.AdEvent2;
import videoad.AdPlaybackController;

import java.util.HashMap;

public final class DefaultAdMaterialProvider extends AdPlaybackController {
    /**
     * Bound to the main looper at construction; every tag result is posted here, and release2
     * empties its queue.
     */
    public Handler mainHandler;
    public FrameLayout adContainer;

    /**
     * Volatile, so a write from the tag callback is seen by isPlaying; it is true from a request
     * start until success, the failure dispatch or release2.
     */
    public volatile boolean loading;

    /**
     * Keyed by AdEvent2 tag, filled by createAdInfo and emptied at each new request; a repeated
     * tag replaces its earlier entry.
     */
    public HashMap<AdEvent2, VideoAdInfo> materials;


    public DefaultAdMaterialProvider() {
        this.materials = new HashMap();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds the VideoAdInfo for one tag and records it in materials. Skip rules come from config
     * slot 0 when adState is 1 and from slot 1 otherwise: the ad is skippable only if that slot
     * exists with skipAd above 0, and flags takes its skipTime, or 0 when the slot is missing.
     * Example: adState 2 with slot 1 holding skipAd 1 and skipTime 5 gives skippable true and
     * flags 5.
     */
    @Override
    public final VideoAdInfo createAdInfo(AdEvent2 tag) {
        VideoAdInfo ad = new VideoAdInfo();
        ad.title = tag.title;
        ad.index = tag.adIndex;
        ad.count = tag.adGroupTotal;
        ad.position = this.adState;
        ad.tag = tag;
        this.materials.put(tag, ad);
        int state = this.adState;
        int skipTime = 0;
        boolean skippable = true;
        if (state == 1) {
            AdSystemConfig.Data config;
            if (AdUtil.getAdSystemConfig() == null || (config = AdUtil.getAdSystemConfig().getConfig(0)) == null || config.skipAd <= 0) {
                skippable = false;
            }

            ad.skippable = skippable;
            if (AdUtil.getAdSystemConfig() != null) {
                AdSystemConfig.Data skipConfig = AdUtil.getAdSystemConfig().getConfig(0);
                if (skipConfig != null) {
                    skipTime = skipConfig.skipTime;
                }
            }

            ad.flags = skipTime;
        } else {
            AdSystemConfig.Data config;
            if (AdUtil.getAdSystemConfig() == null || (config = AdUtil.getAdSystemConfig().getConfig(1)) == null || config.skipAd <= 0) {
                skippable = false;
            }

            ad.skippable = skippable;
            if (AdUtil.getAdSystemConfig() != null) {
                AdSystemConfig.Data skipConfig = AdUtil.getAdSystemConfig().getConfig(1);
                if (skipConfig != null) {
                    skipTime = skipConfig.skipTime;
                }
            }

            ad.flags = skipTime;
        }

        return ad;
    }

    /**
     * True only when config slot 1 exists, has adReqsProb above 0 and a dailyNthPlay of 1 or less;
     * a missing config gives false. hasPreRoll and isLoading below apply the same test to slots 0
     * and 3.
     */
    @Override
    public final boolean hasAds() {
        AdSystemConfig adSystemConfig = AdUtil.getAdSystemConfig();
        boolean result = false;
        if (adSystemConfig != null) {
            AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(1);
            if (config != null && config.adReqsProb > 0.0D && config.dailyNthPlay <= 1) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public final boolean hasPreRoll() {
        AdSystemConfig adSystemConfig = AdUtil.getAdSystemConfig();
        boolean result = false;
        if (adSystemConfig != null) {
            AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(0);
            if (config != null && config.adReqsProb > 0.0D && config.dailyNthPlay <= 1) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public final boolean isLoading() {
        AdSystemConfig adSystemConfig = AdUtil.getAdSystemConfig();
        boolean result = false;
        if (adSystemConfig != null) {
            AdSystemConfig.Data config = AdUtil.getAdSystemConfig().getConfig(3);
            if (config != null && config.adReqsProb > 0.0D && config.dailyNthPlay <= 1) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Maps content length in milliseconds to an ad count from slot 1's adNumberConfig, with a cap
     * for each bracket: up to 3 minutes gives 0, up to 5 at most 1, up to 30 at most 2, up to 60
     * at most 4, up to 120 at most 10, and beyond that at most 15. Example: 2,700,000 ms (45
     * minutes) with le60Mins 6 returns min(6, 4) = 4. A missing config or number config returns 0.
     */
    @Override
    public final int getAdIndex(long totalTime) {
        AdSystemConfig.Data config;
        if (AdUtil.getAdSystemConfig() != null) {
            config = AdUtil.getAdSystemConfig().getConfig(1);
            if (config != null) {
                AdSystemConfig.NumberConfig item = config.adNumberConfig;
                if (item != null) {
                    if (totalTime <= 180000L) {
                        return 0;
                    } else if (totalTime <= 300000L) {
                        return Math.min(item.le5Mins, 1);
                    } else if (totalTime <= 1800000L) {
                        return Math.min(item.le30Mins, 2);
                    } else if (totalTime <= 3600000L) {
                        return Math.min(item.le60Mins, 4);
                    } else {
                        return totalTime <= 7200000L ? Math.min(item.le120Mins, 10) : Math.min(item.gt120Mis, 15);
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Returns the loading flag, so it is true while a tag request is in flight, not while an ad
     * plays.
     */
    @Override
    public final boolean isPlaying() {
        return this.loading;
    }

    /**
     * The playback event callbacks from here to onSeek take no action in this provider.
     */
    @Override
    public final void onAdBuffer(VideoAdInfo ad, int position) {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onAdResume(VideoAdInfo ad, int position) {
    }

    @Override
    public final void onAdPause(VideoAdInfo ad, int position) {
    }

    @Override
    public final void onAdProgress(long current, long total, VideoAdInfo ad, int position) {
    }

    @Override
    public final void onAdError(VideoAdInfo ad, int position) {
    }

    @Override
    public final void onAdEnd(VideoAdInfo ad, int position) {
    }

    @Override
    public final void onSeek(int time) {
    }

    @Override
    public final void attachContainer(FrameLayout containLayout) {
        this.adContainer = containLayout;
    }

    /**
     * Clears loading, drops every pending post on the main handler, including queued result
     * runnables, and nulls the listener; both result runnables check the listener for null before
     * calling it.
     */
    @Override
    public final void release2() {
        this.loading = false;
        this.mainHandler.removeCallbacksAndMessages(null);
        this.listener = null;
    }

    /**
     * Starts a mid-roll tag request, and adState 2 makes later createAdInfo calls use config slot
     * 1. The request's setting and tag are filled from infoProvider before loading, with
     * getAdExtras as parameters. If the manager or infoProvider is null no request is sent, and
     * loading stays true until release2 clears it.
     */
    @Override
    public final void onAdPlaying(AdPlaybackController.AdPlaybackListener listener, AdMetadata request) {
        this.adState = 2;
        this.listener = listener;
        this.loading = true;
        this.materials.clear();
        AdMaterialManager mgr = AdSession.getInstance().materialManager;
        Logger.log("VideoAdController", android.support.v4.media.e_2.a(" request : ").append(infoProvider).toString());
        if (mgr != null && infoProvider != null) {
            HashMap<String, Object> params = infoProvider.getAdExtras();
            request.setting = infoProvider.getSetting("Mid-Roll");
            request.tag = infoProvider.getAdTag();
            mgr.loadVastTag(params, new TagLoadCallback(2, request));
        }

    }

    /**
     * Pre-roll counterpart: adState 1 selects config slot 0 in createAdInfo, the setting is
     * Pre-Roll, and parameters come from getTrackingParams instead of getAdExtras.
     */
    @Override
    public final void onAdStopped(AdPlaybackController.AdPlaybackListener listener, AdMetadata request) {
        this.adState = 1;
        this.loading = true;
        this.listener = listener;
        this.materials.clear();
        AdMaterialManager mgr = AdSession.getInstance().materialManager;
        if (mgr != null && infoProvider != null) {
            HashMap<String, Object> params = infoProvider.getTrackingParams();
            request.setting = infoProvider.getSetting("Pre-Roll");
            request.tag = infoProvider.getAdTag();
            mgr.loadVastTag(params, new TagLoadCallback(1, request));
        }

    }

    /**
     * Per-request callback that keeps the ad type and request, so the posted runnables report
     * results against the right request.
     */
    public final class TagLoadCallback implements OnLoadTagCallback {
        // Owning provider, read by the runnables posted from this callback
        public final DefaultAdMaterialProvider provider = DefaultAdMaterialProvider.this;
        /**
         * Copied into the position of the VideoAdInfo built from the response: 1 for pre-roll
         * requests, 2 for mid-roll.
         */
        public int adType;
        public AdMetadata request;

        public TagLoadCallback(int adType, AdMetadata request) {
            this.adType = adType;
            this.request = request;
        }

        @Override
        public final void onSuccess(TagResponse response) {
            // loading is cleared here on the callback's own thread before the post, while the
            // failure path clears it later on the main thread inside CallbackDispatchRunnable.
            DefaultAdMaterialProvider.this.loading = false;
            DefaultAdMaterialProvider.this.mainHandler.post(new VastResponseRunnable(this, response));
        }

        @Override
        public final void onError(int code, String msg) {
            ErrorLogger.log(android.support.v4.media.e_2.a("request ad err,error = "), msg != null ? msg : "", "tuniplayer_DefaultAdMaterialProvider");
            // Kind 0 sends the failure to CallbackDispatchRunnable, which clears loading and
            // reports UNKNOWN_ERROR to the listener.
            DefaultAdMaterialProvider.this.mainHandler.post(new CallbackDispatchRunnable(this, 0));
        }
    }
}
