package com.google.ads.interactivemedia.v3.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.AdError;

import com.ralsadex.ff.component.media.ima.ImaSettings;
import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.constant.AdsErrorCode;
import com.ralsadex.ff.component.media.ima.constant.LoaderChannel;
import com.ralsadex.ff.component.media.ima.tcl.DevelopedVastAdsLoader;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;

import java.util.ArrayList;
import java.util.UUID;

import imasdk.AdErrorEvent;
import imasdk.AdsLoader;
import imasdk.ImaSdkSettings;

/**
 * Ads loader of the video ad SDK stand-in (the ad service is not rebuilt, see README): each request
 * (requestAds) has its VAST tag loaded and parsed by the app's own VAST loader (DevelopedVastAdsLoader,
 * channel TCL_IMA); a parsed ad comes to the loaded listeners (f) as a new ads manager (e1_2), a
 * loader error goes on the main thread to the error listeners (e) as a LOAD error of that code
 * (an answer without ads as VAST_EMPTY_RESPONSE, "no fill"). a() releases it.
 */
public class d1_2 implements AdsLoader {
    public final ArrayList<AdsLoader.AdsLoadedListener> f = new ArrayList<>();
    public final ErrorListeners e = new ErrorListeners();
    public final ImaSdkSettings settings;
    public final r0_2 container;
    public boolean released;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public d1_2(ImaSdkSettings settings, r0_2 container) {
        this.settings = settings;
        this.container = container;
    }

    public void requestAds(AdsRequestImpl request) {
        e1_2 manager = new e1_2(this);
        manager.loader = new DevelopedVastAdsLoader(new ImaSettings.Builder().setAdType(AdType.WATERFALL)
                .setChannel(LoaderChannel.TCL_IMA).build(), manager);
        manager.loader.addAdErrorListener(code -> handler.post(() -> {
            manager.loader.release();
            error(code, request.getAdTagUrl());
        }));
        manager.loader.requestAds(new VastRequest.Builder().setVastUrl(request.getAdTagUrl())
                .setAdType(AdType.WATERFALL).setRequestID(UUID.randomUUID().toString()).build());
    }

    private void error(AdsErrorCode code, String tag) {
        // the loader's "failed to request ads" (a document without ads) is the SDK's empty response
        AdError.AdErrorCode imaCode = AdError.AdErrorCode.UNKNOWN_ERROR;
        for (AdError.AdErrorCode c : AdError.AdErrorCode.values()) {
            imaCode = c.name().equals(code.name()) ? c : imaCode;
        }
        imaCode = code == AdsErrorCode.FAILED_TO_REQUEST_ADS ? AdError.AdErrorCode.VAST_EMPTY_RESPONSE : imaCode;
        s0_2 event = new s0_2(new AdError(AdError.AdErrorType.LOAD, imaCode, code + " for " + tag));
        for (AdErrorEvent.AdErrorListener listener : released ? new ArrayList<AdErrorEvent.AdErrorListener>()
                : new ArrayList<>(e.listeners)) {
            listener.onAdError(event);
        }
    }

    public void a() {
        released = true;
        f.clear();
        e.listeners.clear();
    }

    public static final class ErrorListeners {
        public final ArrayList<AdErrorEvent.AdErrorListener> listeners = new ArrayList<>();

        public void a(AdErrorEvent.AdErrorListener listener) {
            listeners.add(listener);
        }
    }
}
