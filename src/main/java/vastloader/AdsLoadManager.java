/*
 * Runs the loads of VAST requests: the loader fetches and parses the document, one AdLoadTask per
 * ad prepares it, and the prepared pod goes to the load listener. A load without playable ads
 * goes to the error callback with its VAST error code. Each step is reported to the BI listener.
 */
package vastloader;

import com.ralsadex.ff.component.media.ima.ImaSettings;
import com.ralsadex.ff.component.media.ima.api.VastRequest;
import com.ralsadex.ff.component.media.ima.bi.AdsVastBiTrackerListener;
import com.ralsadex.ff.component.media.ima.tcl.data.VideoAdInfo;
import com.ralsadex.ff.component.overseahttp.http.HttpRequester;

import java.util.ArrayList;
import java.util.List;

import vastcallback.VastLoadCallbacks;

public class AdsLoadManager {

    /** Receives the prepared ads of a request. */
    public interface LoadListener {
        void onAdsLoaded(VastRequest request, List<VideoAdInfo> ads);
    }

    public final HttpRequester httpRequester;
    public final AdsVastBiTrackerListener biTrackerListener;
    public VastLoaderFactory loaderFactory;
    /** Wrapper redirects every loader may follow at least. */
    public int loaderOptions = ImaSettings.DEFAULT_MAX_REDIRECTS;
    public final List<VastRequest> pendingRequests = new ArrayList<>();
    public final List<AdLoadTask> loadTasks = new ArrayList<>();
    public LoadListener loadListener;

    public AdsLoadManager(HttpRequester httpRequester, AdsVastBiTrackerListener biTrackerListener) {
        this.httpRequester = httpRequester;
        this.biTrackerListener = biTrackerListener;
    }

    public void startLoad(VastLoader loader, VastRequest request, VastLoadCallbacks.AdErrorCallback errorCallback) {
        synchronized (pendingRequests) {
            pendingRequests.add(request);
        }
        List<VideoAdInfo> ads = loader.load();
        if (ads == null) {
            if (biTrackerListener != null) {
                biTrackerListener.onMaterialsResult(request, "tcl", request.getAdUnitID(), "", "fail", String.valueOf(loader.error));
            }
            errorCallback.onAdError(request, loader.error);
            return;
        }
        for (VideoAdInfo ad : ads) {
            AdLoadTask task = new AdLoadTask(ad);
            synchronized (loadTasks) {
                loadTasks.add(task);
            }
            task.run();
            synchronized (loadTasks) {
                loadTasks.remove(task);
            }
            if (biTrackerListener != null) {
                biTrackerListener.onMaterialsResult(request, "tcl", request.getAdUnitID(), ad.getCreativeId(),
                        ad.isPrepared() ? "success" : "fail", ad.getDuration());
            }
        }
        if (loadListener != null) {
            loadListener.onAdsLoaded(request, ads);
        }
    }

    public void notifyAllCompleted(VideoAdInfo adInfo) {
        VastRequest request = adInfo.getFrom();
        synchronized (pendingRequests) {
            pendingRequests.remove(request);
        }
        if (biTrackerListener != null && request != null) {
            biTrackerListener.onFinish(request, adInfo.getMediaFile() == null ? "" : adInfo.getMediaFile().value, 0, true);
        }
    }

    public void clearTasks() {
        synchronized (loadTasks) {
            for (AdLoadTask task : loadTasks) {
                task.cancel(task.target, "clear");
            }
            loadTasks.clear();
        }
    }
}
