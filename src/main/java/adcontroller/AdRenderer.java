package adcontroller;

import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.impl.data.zzd;
import com.ralsadex.ff.component.ad.overseas.callback.OnLoadTagCallback;
import com.ralsadex.ff.component.ad.overseas.info.TagResponse;
import com.ralsadex.videoad.ima.DefaultRequestEngine;
import com.ralsadex.videoad.ima.IMARequestEngine;

import ad.core.AdSession;
import adplayer.AdMediaEvent;
import app.ads.AdMetadata;
import app.ads.VideoAdInfo;
import imasdk.AdPodInfo;
import videoad.AdPlaybackController;

/**
 * The pre-roll renderer of a video ad controller (wallpaper video preview, EPG player): startAds has
 * it load the ad server's live tag for the stream (the info provider's live-media parameters) and
 * request it through a DefaultRequestEngine, and hands the result to the controller (onAdLoadResult,
 * or onRequestFailed, after which the controller plays the content).
 */
public class AdRenderer extends AdPlaybackController implements IMARequestEngine.RequestListener {
    public FrameLayout container;
    public DefaultRequestEngine requestEngine;
    public boolean loading;
    public boolean playing;

    @Override
    public void attachContainer(FrameLayout container) {
        this.container = container;
    }

    @Override
    public boolean hasPreRoll() {
        return infoProvider != null;
    }

    @Override
    public void onAdStopped(AdPlaybackListener listener, AdMetadata request) {
        super.onAdStopped(listener, request);
        this.listener = listener;
        if (!hasPreRoll()) {
            listener.onRequestFailed(request, IMARequestEngine.RequestResultCode.UNKNOWN_ERROR);
            return;
        }
        if (requestEngine == null) {
            // a host without an ad container (the ad plays on its surface): the loader's hidden view goes in a detached one
            requestEngine = new DefaultRequestEngine(container != null ? container : new FrameLayout(AdSession.getInstance().context));
            requestEngine.requestListener = this;
        }
        loading = true;
        listener.onRequestStart(request);
        AdSession.getInstance().materialManager.loadLiveTag(infoProvider.getCustomParams(), new OnLoadTagCallback() {
            @Override
            public void onSuccess(TagResponse response) {
                request.adId = response.data.getLiveTag();
                handler.post(() -> requestEngine.requestAds(request));
            }

            @Override
            public void onError(int code, String msg) {
                handler.post(() -> onAdRequestFailed(code, request, IMARequestEngine.RequestResultCode.NO_FILL));
            }
        });
    }

    @Override
    public void onAdPlaying(AdPlaybackListener listener, AdMetadata request) {
        super.onAdPlaying(listener, request);
        playing = true;
    }

    @Override
    public void onReset() {
        loading = false;
    }

    @Override
    public void onAdEnd(VideoAdInfo adInfo, int index) {
        playing = false;
        requestEngine.onVideoAdEnd((AdMediaEvent) adInfo.tag);
    }

    @Override
    public void onAdLoaded(AdMediaEvent adMediaEvent, AdPodInfo adPodInfo, AdMetadata request) {
        loading = false;
        if (listener == null) {
            return;
        }
        if (adMediaEvent == null || !(adPodInfo instanceof zzd)) {
            listener.onRequestFailed(request, IMARequestEngine.RequestResultCode.NO_FILL);
            return;
        }
        zzd pod = (zzd) adPodInfo;
        VideoAdInfo info = new VideoAdInfo();
        info.index = pod.adPosition;
        info.count = pod.totalAds;
        info.position = 1;
        info.title = adMediaEvent.a;
        info.tag = adMediaEvent;
        listener.onAdLoadResult(info, request, IMARequestEngine.RequestResultCode.SUCCESS);
    }

    @Override
    public void onAdStopped(AdMediaEvent adMediaEvent) {
        playing = false;
    }

    @Override
    public void onAdRequestFailed(int mode, AdMetadata request, IMARequestEngine.RequestResultCode code) {
        loading = false;
        if (listener != null) {
            listener.onRequestFailed(request, code);
        }
    }

    @Override
    public void onAdPlayError(AdMediaEvent adMediaEvent, AdMetadata request) {
        playing = false;
        if (listener != null) {
            listener.onAdErrorMessage("ad play error", request);
        }
    }

    @Override
    public int getAdIndex(long currentPosition) {
        return -1;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean hasAds() {
        return false;
    }

    @Override
    public void release2() {
        loading = false;
        playing = false;
        if (requestEngine != null) {
            requestEngine.destroy();
            requestEngine = null;
        }
    }
}
