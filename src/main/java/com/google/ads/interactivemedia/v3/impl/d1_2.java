package com.google.ads.interactivemedia.v3.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.AdError;

import java.util.ArrayList;

import imasdk.AdErrorEvent;
import imasdk.AdsLoader;
import imasdk.ImaSdkSettings;

/**
 * Ads loader of the video ad SDK stand-in (the ad service is not rebuilt, see README): every
 * request (requestAds) is answered on the main thread with a LOAD error VAST_EMPTY_RESPONSE ("no fill") to
 * the error listeners (e), so the video ad controllers go on with the content. a() releases it.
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
        handler.post(() -> {
            if (released) {
                return;
            }
            s0_2 event = new s0_2(new AdError(AdError.AdErrorType.LOAD,
                    AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "no ad for " + request.getAdTagUrl()));
            for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(e.listeners)) {
                listener.onAdError(event);
            }
        });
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
