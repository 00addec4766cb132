/*
 * Adds the current VAST request, the settings and a BI tracking listener to the base fetcher.
 * requestAds arms the load-timeout breaker and refuses a second non-guarantee request while this
 * module's breaker is counting. It then caps redirects from the settings, stores the request and
 * reports it to the BI listener with pod and ad duration limits from the waterfall config.
 * Subclasses call it first and go on only when it returns true. release also drops the request and
 * removes the breaker.
 */
package com.ralsadex.ff.component.media.ima.platform;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.media.ima.ImaSettings;
import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.bi.AdsVastBiTrackerListener;
import com.ralsadex.ff.component.media.ima.circuitbreaker.AdsCircuitBreaker;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabasebusiness.AdConfigFetcher;
import com.ralsadex.ff.component.overseabasebusiness.bean.ConfigData;

import bitracker.DefaultVastBiTrackerListener;

/**
 * A base class of Vast ads fetcher, carried ad-request.
 */
public abstract class VastAdsFetcher extends BaseAdsFetcher {

    public ImaSettings mSettings;
    public VastRequest adRequest;
    /**
     * Starts as DefaultVastBiTrackerListener; setting null turns off the request report in
     * requestAds.
     */
    public AdsVastBiTrackerListener biTrackerListener = new DefaultVastBiTrackerListener();

    @Override
    public void release() {
        super.release();
        adRequest = null;
        removeCircuitBreaker();
    }

    /**
     * Request ads.
     * @return true if request param is valid and request will be continue, else request will not run.
     */
    public boolean requestAds(@NonNull VastRequest request) {
        // mSettings must be set before the first request, because its load timeout becomes the
        // breaker delay.
        if(mAdsCircuitBreaker==null) {
            startAdsCircuitBreaker(getLogTag(), mSettings.getLoadTimeout());
        }else{
            // Only a breaker started under this fetcher's log tag can block. A breaker injected
            // with another module name, or a guarantee request, passes through.
            if(getLogTag().equals(mAdsCircuitBreaker.getModuleName())
                    &&!request.useGuarantee()&&mAdsCircuitBreaker.isCircuitBreakerCounting()){
                Logger.i(getLogTag(), "requestAds, but there in requesting");
                return false;
            }
        }
        request.setMaxRedirect(mSettings.getMaxRedirects());
        this.adRequest = request;
        if(getAdRequest()!=null && biTrackerListener!=null) {
            /* report current module ad materials request with component bi listener. */
            int podDuration = -1, minDuration = -1, maxDuration = -1;
            ConfigData configData = AdConfigFetcher.get().getConfigSync(AdType.WATERFALL);
            if(configData!=null) {
                podDuration = configData.getPodDuration();
                minDuration = configData.getMinAdDuration();
                maxDuration = configData.getMaxAdDuration();
            }
            biTrackerListener.onMaterialsRequest(getAdRequest(), podDuration, minDuration, maxDuration);
        }
        return true;
    }

    /**
     * Set bi-tracker listener.
     * */
    public void setAdsBiTrackerListener(AdsVastBiTrackerListener listener) {
        Logger.i(getLogTag(), "setAdsBiTrackerListener:" + listener);
        this.biTrackerListener = listener;
    }

    /**
     * Replaces the breaker that requestAds and removeCircuitBreaker use; a breaker whose module
     * name differs from the log tag never blocks a repeated request.
     */
    public void setAdsCircuitBreaker(AdsCircuitBreaker circuitBreaker) {
        Logger.i(getLogTag(), "setAdsCircuitBreaker:" + circuitBreaker);
        this.mAdsCircuitBreaker = circuitBreaker;
    }

    public VastRequest getAdRequest() {
        return adRequest;
    }

    public AdsVastBiTrackerListener getAdsBiTrackerListener() {
        return biTrackerListener;
    }
}
