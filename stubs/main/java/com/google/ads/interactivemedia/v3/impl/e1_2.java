package com.google.ads.interactivemedia.v3.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.impl.data.zzd;
import com.ralsadex.ff.component.media.ima.api.AdExtra;
import com.ralsadex.ff.component.media.ima.api.AdProgressUpdate;
import com.ralsadex.ff.component.media.ima.api.AdsComponentListener;
import com.ralsadex.ff.component.media.ima.flat.AdsMaterialInfo;
import com.ralsadex.ff.component.media.ima.tcl.DevelopedVastAdsLoader;

import java.util.ArrayList;

import adplayer.AdMediaEvent;
import adplayer.AdProgress;
import adplayer.VideoAdEvents;
import imasdk.AdsManager;

/**
 * Ads manager of the video ad SDK stand-in for one request: the app's own VAST loader (loader) hands
 * it the parsed ad (onLoadAd), it tells the loaded listeners and sends LOADED; q() starts the ad on
 * the display container's ad player, whose end (onEnded) sends COMPLETED and ALL_ADS_COMPLETED.
 * l() destroys it; the end's events come after the player's callback, as the SDK's do.
 */
public class e1_2 extends c_2 implements AdsManager, AdsComponentListener, VideoAdEvents.VideoAdCallback {
    public boolean started;
    public boolean destroyed;
    public final d1_2 sdkLoader;
    public DevelopedVastAdsLoader loader;
    public AdsMaterialInfo info;
    public final AdMediaEvent media = new AdMediaEvent();
    public final zzd pod = new zzd();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public e1_2(d1_2 sdkLoader) {
        this.sdkLoader = sdkLoader;
    }

    public void l() {
        destroyed = true;
        c.clear();
        errorListener = null;
        sdkLoader.container.player.removeCallback(this);
        if (loader != null) {
            loader.release();
        }
    }

    public void q() {
        if (started || destroyed) {
            return;
        }
        started = true;
        VideoAdEvents player = sdkLoader.container.player;
        player.addCallback(this);
        player.loadAd(media, pod);
        player.playAd(media);
        loader.getPlayerStateNotifier().onPlay(info);
        send(AdEvent.AdEventType.STARTED);
    }

    private void send(AdEvent.AdEventType type) {
        t0_2 event = new t0_2();
        event.a = type;
        for (AdEvent.AdEventListener listener : new ArrayList<>(c)) {
            listener.onAdEvent(event);
        }
    }

    @Override
    public void onLoadAd(AdsMaterialInfo materialInfo, AdExtra adExtra) {
        handler.post(() -> {
            if (sdkLoader.released || info != null) {
                return;
            }
            info = materialInfo;
            media.a = materialInfo.getCreateId();
            media.url = materialInfo.getMediaUrl();
            pod.adPosition = adExtra.getAdPosition();
            pod.totalAds = adExtra.getTotalAds();
            f1_2 loaded = new f1_2();
            loaded.a = this;
            for (imasdk.AdsLoader.AdsLoadedListener listener : new ArrayList<>(sdkLoader.f)) {
                listener.onAdsManagerLoaded(loaded);
            }
            send(AdEvent.AdEventType.LOADED);
        });
    }

    @Override
    public void onEnded(AdMediaEvent event) {
        if (event != media || destroyed) {
            return;
        }
        loader.getPlayerStateNotifier().onEnded(info, 0);
        // the SDK answers the player's end later, not inside the player's callback
        handler.post(() -> {
            send(AdEvent.AdEventType.COMPLETED);
            send(AdEvent.AdEventType.ALL_ADS_COMPLETED);
            loader.release();
        });
    }

    @Override
    public void onPauseAd(AdsMaterialInfo materialInfo) {
    }

    @Override
    public void onPlayAd(AdsMaterialInfo materialInfo) {
    }

    @Override
    public void onStopAd(AdsMaterialInfo materialInfo) {
    }

    @Override
    public AdProgressUpdate getAdProgress() {
        return AdProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    @Override
    public int getVolume() {
        return 100;
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onPlay(AdMediaEvent event) {
    }

    @Override
    public void onResume(AdMediaEvent event) {
    }

    @Override
    public void onAdProgress(AdMediaEvent event, AdProgress progress) {
    }
}
