/*
 * Joins the VAST loader, its load manager and the player: the manager's prepared pods are put in
 * the loader in ad-index order and handed out, and the player's ad states move the pod on and are
 * sent to the loader's event listeners.
 */
package playerstate;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.media.ima.api.AdProgressUpdate;
import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.api.VideoPlayerStateNotifier;
import com.ralsadex.ff.component.media.ima.constant.AdsErrorCode;
import com.ralsadex.ff.component.media.ima.constant.AdsEvent;
import com.ralsadex.ff.component.media.ima.flat.AdsMaterialInfo;
import com.ralsadex.ff.component.media.ima.tcl.DevelopedVastAdsLoader;
import com.ralsadex.ff.component.media.ima.tcl.data.VideoAdInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vastloader.AdsLoadManager;

public class PlayerStateNotifierImpl implements VideoPlayerStateNotifier {
    private final DevelopedVastAdsLoader loader;

    @SuppressWarnings("unchecked")
    public PlayerStateNotifierImpl(DevelopedVastAdsLoader loader, AdsLoadManager loadManager) {
        this.loader = loader;
        loadManager.loadListener = new AdsLoadManager.LoadListener() {
            @Override
            public void onAdsLoaded(VastRequest request, List<VideoAdInfo> ads) {
                List<VideoAdInfo> sorted = new ArrayList<>(ads);
                Collections.sort(sorted, PlayerStateNotifierImpl.this.loader.adIndexComparator);
                synchronized (PlayerStateNotifierImpl.this.loader.adsByRequest) {
                    PlayerStateNotifierImpl.this.loader.adsByRequest.put(request, sorted);
                    PlayerStateNotifierImpl.this.loader.notifyReadyMaterials(sorted, 0);
                }
            }
        };
    }

    private void event(AdsMaterialInfo info, AdsEvent event) {
        VideoAdInfo ad = loader.findAdInfo(info);
        if (ad != null) {
            loader.notifyEvent(ad.getFrom(), event);
        }
    }

    @Override
    public void onResume(@NonNull AdsMaterialInfo info) {
        event(info, AdsEvent.RESUMED);
    }

    @Override
    public void onPause(@NonNull AdsMaterialInfo info) {
        loader.componentListener.onPauseAd(info);
        event(info, AdsEvent.PAUSED);
    }

    @Override
    public void onPlay(@NonNull AdsMaterialInfo info) {
        VideoAdInfo ad = loader.findAdInfo(info);
        if (ad != null && loader.getAdsBiTrackerListener() != null) {
            loader.getAdsBiTrackerListener().onPlay(ad.getFrom(), info.mediaUrl);
        }
        loader.componentListener.onPlayAd(info);
        event(info, AdsEvent.STARTED);
    }

    @Override
    public void onBuffering(@NonNull AdsMaterialInfo info) {
    }

    @Override
    public void onEnded(@NonNull AdsMaterialInfo info, long position) {
        VideoAdInfo ad = loader.findAdInfo(info);
        if (ad != null) {
            loader.notifyEvent(ad.getFrom(), AdsEvent.COMPLETED);
            loader.onAdPlayComplete(ad);
            if (ad.isLastOne()) {
                loader.notifyEvent(ad.getFrom(), AdsEvent.ALL_ADS_COMPLETED);
            }
        }
    }

    @Override
    public void onRelease(AdsMaterialInfo info) {
        if (info != null) {
            loader.componentListener.onStopAd(info);
        }
    }

    @Override
    public void onError(@NonNull AdsMaterialInfo info, @NonNull AdsErrorCode what) {
        VideoAdInfo ad = loader.findAdInfo(info);
        if (ad != null) {
            ad.setState(VideoAdInfo.STATE_FAILED);
            loader.onAdPlayComplete(ad);
        }
    }

    @Override
    public void onContentComplete() {
    }

    @Override
    public void onAdProgress(@NonNull AdsMaterialInfo info, @NonNull AdProgressUpdate adProgress) {
    }

    @Override
    public void onVolumeChanged(@NonNull AdsMaterialInfo info, int volume) {
    }
}
