/*
 * Loads VAST ads through the Google IMA SDK behind the VastAdsFetcher contract. The constructor
 * builds SDK settings from ImaSettings, adds a hidden view to the settings container, creates the
 * SDK ads loader on it, and registers adsManagerLoadedListener and adEventHandler. requestAds lets
 * the superclass decide first, then sends an AdsRequestImpl carrying the VAST URL and load
 * timeout. onAdsManagerLoaded keeps the resulting manager and wires adEventHandler to it. release
 * tears down the manager, the loader and the handler's pending items.
 */
package com.ralsadex.ff.component.media.ima.google;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.ads.interactivemedia.v3.impl.AdsRequestImpl;
import com.google.ads.interactivemedia.v3.impl.ImaSdkSettingsImpl;
import com.google.ads.interactivemedia.v3.impl.c_2;
import com.google.ads.interactivemedia.v3.impl.data.zzg;
import com.google.ads.interactivemedia.v3.impl.f1_2;
import com.google.ads.interactivemedia.v3.impl.g1_2;
import com.google.ads.interactivemedia.v3.impl.h1_2;
import com.ralsadex.ff.component.media.ima.ImaSettings;
import com.ralsadex.ff.component.media.ima.api.AdsComponentListener;
import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.api.VideoPlayerStateNotifier;
import com.ralsadex.ff.component.media.ima.platform.VastAdsFetcher;
import com.ralsadex.ff.component.overseabase.base.util.Logger;

import imahandler.AdEventHandler;

import imasdk.AdContainer;
import imasdk.AdsController;
import imasdk.AdsSdkFactory;
import imasdk.SdkSettings;
import imasdk.VastLoader;

import java.util.Objects;

/**
 * Loads VAST ads through the Google IMA SDK.
 *
 * @see #release()
 */
public class GoogleVastAdsLoader extends VastAdsFetcher {
    public String tag = "GoogleVastAdsLoader";

    /**
     * Set only by onAdsManagerLoaded while it is null, and cleared by release.
     */
    public AdsController adsManager; // AdsManager
    public f1_2 adsLoader; // 请求 ima 组件

    public final AdEventHandler adEventHandler; // ads回调处理

    public AdsSdkFactory sdkFactory; // Sdk实现工厂

    public AdsManagerLoadedListener adsManagerLoadedListener = new AdsManagerLoadedListener();

    public AdsComponentListener componentListener;

    /**
     * IMA 请求加载回调
     */
    private class AdsManagerLoadedListener implements VastLoader.ManagerLoadedListener {
        @Override
        public final void onAdsManagerLoaded(h1_2 adsManagerLoadedEvent) {
            Logger.i(tag, "onAdsManagerLoaded");
            // Only the first loaded manager is kept; later events are ignored until release nulls
            // adsManager.
            if (adsManager == null) {
                adsManager = adsManagerLoadedEvent.a;
                // Throws NullPointerException if sdkFactory was never assigned. The constructor
                // assigns it.
                Objects.requireNonNull(sdkFactory);

                // The zzg settings object is filled with values from mSettings (isEnablePreload,
                // getLoadTimeout), then handed to the manager together with adEventHandler.
                zzg settingsImpl = new zzg();
                settingsImpl.k();
                settingsImpl.l(mSettings.isEnablePreload());
                settingsImpl.m();
                settingsImpl.n(mSettings.getLoadTimeout());

                ((c_2) adsManager).f(settingsImpl);
                ((c_2) adsManager).b(adEventHandler);
                ((c_2) adsManager).a(adEventHandler);
            }
        }
    }

    public GoogleVastAdsLoader(@NonNull ImaSettings mSettings, @NonNull AdsComponentListener listener) {
        // mSettings is the inherited field that onAdsManagerLoaded and requestAds read, so it is
        // set before anything else.
        this.mSettings = mSettings;
        this.componentListener = listener;

        // Created before the loader, because both the display container and the loader are given
        // this handler. The handler also receives this loader and the component listener.
        adEventHandler = new AdEventHandler(this, componentListener);

        // 添加 IMA 广告添加 View
        ViewGroup container = mSettings.getContainer();

        // Assigns and null-checks in one step. A null factory throws here, before any view is
        // added.
        Objects.requireNonNull(sdkFactory = AdsSdkFactory.getInstance());

        SdkSettings imaSdkSettings = new ImaSdkSettingsImpl();
        imaSdkSettings.setDebugMode(mSettings.isDebugMode());
        imaSdkSettings.setAutoPlayAdBreaks(mSettings.isAutoPlayAdBreaks());
        imaSdkSettings.setMaxRedirects(mSettings.getMaxRedirects());   // Maximum level of ad redirects.

        // 腾空视频视图
        Logger.i(tag, " create fake view : " + container);
        FrameLayout fakeVideoView = null;
        // The SDK gets a GONE 0x0 FrameLayout added to container, so it takes no layout space.
        // Without a container or context, no view is made.
        if (container != null && container.getContext() != null) {
            fakeVideoView = new FrameLayout(container.getContext());
            fakeVideoView.setVisibility(View.GONE);
            fakeVideoView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            container.addView(fakeVideoView);
        }

        if (fakeVideoView != null) {
            // Create an AdsLoader.
            AdContainer loaderContainer = AdsSdkFactory.createAdDisplayContainer(fakeVideoView, adEventHandler);
            // The loader receives the application context rather than the container's context.
            adsLoader = (f1_2) sdkFactory.createAdsLoader(container.getContext().getApplicationContext(), imaSdkSettings, loaderContainer);
            adsLoader.b(adsManagerLoadedListener);
            adsLoader.a(adEventHandler);
        } else {
            // In this branch adsLoader stays null and no listener is registered, so this instance
            // has no loader to send requests through.
            Logger.i(tag, "ad error may cause view destroy");
        }
    }

    @Override
    public VideoPlayerStateNotifier getPlayerStateNotifier() {
        return adEventHandler.playerStateNotifier;
    }

    @Override
    public void clear() {
        // Pending items are cleared under adEventHandler.lock, the same lock release uses, so the
        // clear does not interleave with other code holding it.
        if (adEventHandler != null) {
            synchronized (adEventHandler.lock) {
                adEventHandler.pendingItems.clear();
            }
        }
    }

    @Override
    public void release() {
        // The superclass releases first, then the manager is destroyed before the loader. Nulling
        // adsManager lets onAdsManagerLoaded accept a new manager.
        super.release();
        Logger.i(tag, "release");
        if (adsManager != null) {
            ((g1_2) adsManager).e(); // destroy
            adsManager = null;
        }

        if (adsLoader != null) {
            adsLoader.c();
            adsLoader = null;
        }

        if (adEventHandler != null) {
            synchronized (adEventHandler.lock) {
                adEventHandler.pendingItems.clear();
            }
        }
    }

    @Override
    public boolean requestAds(@NonNull VastRequest request) {
        // The superclass result, together with a present adsLoader, gates the SDK call and is
        // returned, so false means no AdsRequestImpl was sent.
        boolean continue2Request = super.requestAds(request) && adsLoader != null;
        if (continue2Request) {
            Objects.requireNonNull(sdkFactory);
            AdsRequestImpl adsRequest = new AdsRequestImpl();
            adsRequest.a = request.getVastUrl();
            // The load timeout is cast to float, so 8000 becomes 8000.0f. The manager settings
            // also take their timeout from getLoadTimeout.
            adsRequest.f = (float) mSettings.getLoadTimeout();
            adsLoader.d(adsRequest);
        }

        return continue2Request;
    }

    @Override
    public String getLogTag() {
        return tag;
    }
}
