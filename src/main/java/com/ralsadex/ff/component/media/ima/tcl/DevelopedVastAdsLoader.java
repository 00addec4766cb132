/*
 * Drives a VAST request through an AdsLoadManager and hands each ready ad to the component
 * listener in ad-index order. requestAds runs the base checks, then starts the load on the current
 * thread, or on AdExecutor when called from the main thread. Loaded ads of each request live in
 * adsByRequest. notifyReadyMaterials walks them from position 0 and stops at the first gap, and
 * onAdPlayComplete uses it to move to the next ad after cancelling queued tasks for ads that are
 * now urgent. On a load error the loader first tries the request's guarantee link, which clears
 * state and restarts the request; otherwise it drops the request and reports a mapped error.
 */
package com.ralsadex.ff.component.media.ima.tcl;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.media.ima.ImaSettings;
import com.ralsadex.ff.component.media.ima.api.AdExtra;
import com.ralsadex.ff.component.media.ima.api.AdsComponentListener;
import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.api.VideoPlayerStateNotifier;
import com.ralsadex.ff.component.media.ima.bi.AdsVastBiTrackerListener;
import com.ralsadex.ff.component.media.ima.constant.AdsErrorCode;
import com.ralsadex.ff.component.media.ima.constant.AdsEvent;
import com.ralsadex.ff.component.media.ima.flat.AdsMaterialInfo;
import com.ralsadex.ff.component.media.ima.platform.VastAdsFetcher;
import com.ralsadex.ff.component.media.ima.tcl.data.VideoAdInfo;
import com.ralsadex.ff.component.media.ima.tcl.xmlmodels.MediaFile;
import com.ralsadex.ff.component.overseabase.base.thread.AdExecutor;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseahttp.http.HttpRequester;

import java.util.HashMap;
import java.util.List;

import vastloader.AdLoadTask;
import vastloader.VastLoaderFactory;
import vastloader.LoadAdRunnable;
import vastloader.AdsLoadManager;

import vastcallback.VastLoadCallbacks;

import playerstate.PlayerStateNotifierImpl;

/**
 * Vast ads loader that hands the loaded ads of a request to the component listener in ad-index order.
 */
public class DevelopedVastAdsLoader extends VastAdsFetcher {

    /**
     * Passed as the error callback of every load that requestAds starts.
     */
    public VastLoadCallbacks.AdErrorCallback adErrorCallback = new VastLoadCallbacks.AdErrorCallback() {
        @Override
        public void onAdError(VastRequest request, int err) {
            Logger.i("DevelopedVastAdsLoader", "onAdError:" + err);
            // Tried first; when it succeeds the request has already been restarted, so listeners
            // get an event and no error.
            boolean guaranteeLinkTriggered = triggerGuaranteeLink();
            if (guaranteeLinkTriggered) {
                Logger.i("DevelopedVastAdsLoader", "error occur ,step to guaranteeActive");
                notifyEvent(request, AdsEvent.AD_GUARANTEE_ACTIVE);
            } else {
                // Stops the timeout breaker so that it cannot report a second, timeout error after
                // this one.
                removeCircuitBreaker();
                removeRequest(DevelopedVastAdsLoader.this, request);
                // Codes 100 and 103 map to VAST_MALFORMED_RESPONSE, and every other code maps to
                // FAILED_TO_REQUEST_ADS.
                if (err == 100 || err == 103) {
                    notifyError(AdsErrorCode.VAST_MALFORMED_RESPONSE);
                }else {
                    notifyError(AdsErrorCode.FAILED_TO_REQUEST_ADS);
                }
            }
        }
    };

    /**
     * Drops the request's ad list and, when a load manager exists, its pending entry, changing
     * each collection under its own lock.
     */
    public static void removeRequest(DevelopedVastAdsLoader loader, VastRequest request) {
        synchronized (loader.adsByRequest) {
            loader.adsByRequest.remove(request);
        }
        final AdsLoadManager loadManager = loader.loadManager;
        if (loadManager != null) {
            synchronized (loadManager.pendingRequests) {
                if (loadManager.pendingRequests.size() > 0) {
                    loadManager.pendingRequests.remove(request);
                }
            }
        }
    }

    @NonNull
    public final AdsComponentListener componentListener;
    public final PlayerStateNotifierImpl playerStateNotifier;
    public AdsLoadManager loadManager;
    /**
     * An entry whose ad index differs from its list position is treated as not yet in place by
     * notifyReadyMaterials and onAdPlayComplete.
     */
    public final HashMap<VastRequest, List<VideoAdInfo>> adsByRequest = new HashMap<>();
    public AdIndexComparator adIndexComparator = new AdIndexComparator();

    public final HttpRequester httpRequester;

    public DevelopedVastAdsLoader(@NonNull ImaSettings settings,
                                  @NonNull AdsComponentListener componentListener){
        this.mSettings = settings;
        this.componentListener = componentListener;
        this.httpRequester = HttpRequester.get();
        // The manager gets the default BI listener, because no setter can have run yet; a listener
        // set later is not passed to it.
        if(loadManager==null){
            AdsVastBiTrackerListener biTrackerListener = getAdsBiTrackerListener();
            loadManager = new AdsLoadManager(httpRequester, biTrackerListener);
        }
        // Built once, so the notifier keeps the manager created here.
        this.playerStateNotifier = new PlayerStateNotifierImpl(this, loadManager);
    }

    @Override
    public VideoPlayerStateNotifier getPlayerStateNotifier() {
        return this.playerStateNotifier;
    }

    @Override
    public String getLogTag(){
        return "DevelopedVastAdsLoader";
    }

    /**
     * Matches by building an AdsMaterialInfo for each ad of the current request and comparing with
     * equals. Returns null when there is no current request, no list or no match.
     */
    public final VideoAdInfo findAdInfo(AdsMaterialInfo info) {
        if(info==null) return null;
        List<VideoAdInfo> materialInfos = null;
        synchronized (adsByRequest) {
            if (getAdRequest() != null) {
                materialInfos = adsByRequest.get(getAdRequest());
            }
            if (materialInfos != null) {
                for (int index = 0; index < materialInfos.size(); index++) {
                    VideoAdInfo adInfo = materialInfos.get(index);
                    if (adInfo != null) {
                        if (info.equals(toMaterialInfo(adInfo))) {
                            return adInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    public final void onAdPlayComplete(@NonNull VideoAdInfo adInfo) {
        // The last ad tells the manager that the whole pod is done; otherwise the loader looks at
        // the ad right after this one.
        boolean finalAd = adInfo.isLastOne();
        Logger.i("DevelopedVastAdsLoader", "onAdPlayComplete lastOne:" + finalAd);
        if (finalAd) {
            loadManager.notifyAllCompleted(adInfo);
        } else {
            // Example: finishing ad index 1 of 4 targets index 2, and if list position 2 holds a
            // loaded ad with index 2, nothing more is done here.
            int targetIndex = adInfo.getAdIndex() + 1;

            boolean nextHasLoaded = false;
            synchronized (adsByRequest) {
                List<VideoAdInfo> infoList = adsByRequest.get(adInfo.getFrom());
                if (infoList != null && infoList.size() > targetIndex) {
                    VideoAdInfo nextInfo = infoList.get(targetIndex);
                    if(nextInfo!=null&&nextInfo.getAdIndex()==targetIndex&&nextInfo.isLoaded()){
                        nextHasLoaded = true;
                    }
                }
            }
            if (nextHasLoaded) {
                Logger.i("DevelopedVastAdsLoader", targetIndex + " has loaded.");
            } else {

                /* Scrap pending tasks with targetIndex,
                 * and load data according by urgent-request priority(from small to large). */
                for (int index = targetIndex; index < adInfo.getCount(); index++) {
                    // For each index from the target to the end, queued load tasks for that index
                    // are cancelled as Scrap. notifyReadyMaterials is then called with that index
                    // as urgent, and the loop stops at the first index whose ad comes back loaded.
                    Logger.i("DevelopedVastAdsLoader", "onAdPlayComplete urgently:" + index);
                    adInfo.getFrom();
                    synchronized (loadManager.loadTasks) {
                        for (int taskIndex = 0; taskIndex < loadManager.loadTasks.size(); taskIndex++) {
                            AdLoadTask task = loadManager.loadTasks.get(taskIndex);
                            if (task != null && task.adIndex == index) {
                                task.cancel(task.target, "Scrap");
                            }
                        }
                    }
                    VideoAdInfo info;
                    synchronized (adsByRequest) {
                        List<VideoAdInfo> currentList = adsByRequest.get(adInfo.getFrom());
                        info = currentList != null ? notifyReadyMaterials(currentList, index) : null;
                    }
                    boolean ready = (info != null && info.isLoaded());
                    if (ready) {
                        Logger.i("DevelopedVastAdsLoader", "onAdPlayComplete loop next:" + info.getAdIndex());
                        break;
                    } else if(info!=null&&info.isFailed()&&index==adInfo.getCount()-1){
                        Logger.i("DevelopedVastAdsLoader", "onAdPlayComplete last ad failed，try notify AllCompleted");
                        loadManager.notifyAllCompleted(info);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void clear() {
        Logger.i("DevelopedVastAdsLoader", "clear");

        // Clears only the ad lists and load tasks; the current request and the breaker stay until
        // release or the error path removes them.
        synchronized (adsByRequest) {
            adsByRequest.clear();
        }
        if(loadManager!=null) {
            loadManager.clearTasks();
        }
    }

    public final AdsMaterialInfo toMaterialInfo(VideoAdInfo adInfo) {
        MediaFile mediaFile = adInfo.getMediaFile();
        // Ads without a media file URL get null, which findAdInfo treats as no match.
        if(mediaFile!=null&&!TextUtils.isEmpty(mediaFile.value)) {
            return new AdsMaterialInfo(adInfo, adInfo.getCreativeId(), adInfo.getMediaFile().value, 1);
        }
        return null;
    }

    public final VideoAdInfo notifyReadyMaterials(@NonNull List<VideoAdInfo> infoList, int priority) {
        // Walks from position 0 and stops at the first entry whose ad index is not its position,
        // since that ad has not arrived; null entries are skipped. Entries at or after priority
        // count as urgent.
        VideoAdInfo finallyReady = null;
        int urgentlyIndex = priority;
        for (int index = 0; index < infoList.size(); index++) {
            VideoAdInfo item = infoList.get(index);
            if (item != null) {
                if (item.getAdIndex() == index) {
                    boolean isUrgentlyActive = (item.getAdIndex() >= urgentlyIndex);
                    // Omitted ads are never handed to the listener, but an urgent one is still
                    // returned so that the caller can see it failed or was skipped.
                    if(item.omit()){
                        if(isUrgentlyActive){
                            finallyReady = item;
                        }
                        if(item.isFailed()){
                            Logger.i("DevelopedVastAdsLoader", "notifyMaterial omit item. urgentlyIndex:" + urgentlyIndex + ", failed item is:" + index);
                        }
                    } else if(item.isPrepared()&&(isUrgentlyActive||mSettings.isEnablePreload())){
                        Logger.i("DevelopedVastAdsLoader", "notifyMaterial onLoadAd. isUrgentlyActive:" + isUrgentlyActive
                                + ", act index:" + index + ",urgentlyIndex:" + urgentlyIndex);

                        if (isUrgentlyActive) {
                            // Raising the threshold after the first urgent ad makes later prepared
                            // ads count only as preloads, and keeps finallyReady on this ad.
                            urgentlyIndex = Integer.MAX_VALUE;//rest;
                            finallyReady = item;
                        }
                        item.setState(2);
                        // Any ad that is handed out stops the load-timeout breaker.
                        removeCircuitBreaker();

                        // AdExtra gets a 1-based position: ad index 0 of 3 is sent as 1 and 3.
                        componentListener.onLoadAd(toMaterialInfo(item), new AdExtra(item.getAdIndex() + 1, item.getCount()));
                        /* if enablePreload is open, load all prepared ad task, else load current only. */
                        if (!mSettings.isEnablePreload()) {
                            // Without preload only urgent ads qualify, so at most the first urgent
                            // prepared ad is handed out per call.
                            Logger.i("DevelopedVastAdsLoader", "notifyMaterial end. break index " + index + ",total:" + item.getCount());
                            break;
                        }
                    }
                }else {
                    // Example: if position 1 holds ad index 2, ad 1 has not arrived, so nothing
                    // after it is handed out yet.
                    Logger.i("DevelopedVastAdsLoader", "notifyMaterial wait for " + index);
                    break;
                }
            } else {
                Logger.i("DevelopedVastAdsLoader", "notifyMaterial item null, index is" +index);
            }
        }
        return finallyReady;
    }

    @Override
    public void release() {
        // super.release clears the listeners, quits the handler thread and drops the request and
        // breaker; clear then empties the ad lists and load tasks.
        super.release();
        Logger.i("DevelopedVastAdsLoader", "release");
        clear();
    }

    @Override
    public boolean requestAds(@NonNull VastRequest request) {
        // The base returns false only while this module is already loading a non-guarantee
        // request, and then nothing is started.
        final boolean request4Result = super.requestAds(request);
        if(request4Result) {
            // The manager is rebuilt if it is missing, and gets a VastLoaderFactory on first use
            // that later loads reuse.
            if (loadManager == null) {
                loadManager = new AdsLoadManager(httpRequester, getAdsBiTrackerListener());
            }
            if (loadManager.loaderFactory == null) {
                loadManager.loaderFactory = new VastLoaderFactory(loadManager.httpRequester);
            }
            /* load directly off the main thread, otherwise hand the load to the executor. */
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Each load gets a fresh loader from the factory, built from the manager's loader
                // options and this request.
                loadManager.startLoad(loadManager.loaderFactory.create(loadManager.loaderOptions, request), request, adErrorCallback);
            } else {
                AdExecutor.execute(new LoadAdRunnable(loadManager, request, adErrorCallback));
            }
        }
        return request4Result;
    }

    /**
     * Acts only when the current request has a guarantee link. It clears loaded ads and tasks,
     * asks the request to switch to that link, and on success runs requestAds again with the same
     * request, whose return value is ignored here.
     */
    private boolean triggerGuaranteeLink() {
        VastRequest request = getAdRequest();
        boolean result = false;
        if (request != null && !TextUtils.isEmpty(request.getGuaranteeLink())) {
            clear();
            result = request.activeGuarantee();
            if (result) {
                requestAds(request);
            }
        } else {
            Logger.i("DevelopedVastAdsLoader", "triggerGuaranteeLink failed " + (request == null ? "adRequest is null" : "guaranteeLink is null"));
        }
        return result;
    }
}
