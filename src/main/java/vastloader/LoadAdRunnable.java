package vastloader;

import com.ralsadex.ff.component.media.ima.api.VastRequest;

import vastcallback.VastLoadCallbacks;

/**
 * Runs one VAST load off the main thread.
 */
public class LoadAdRunnable implements Runnable {
    private final AdsLoadManager loadManager;
    private final VastRequest request;
    private final VastLoadCallbacks.AdErrorCallback errorCallback;

    public LoadAdRunnable(AdsLoadManager loadManager, VastRequest request, VastLoadCallbacks.AdErrorCallback errorCallback) {
        this.loadManager = loadManager;
        this.request = request;
        this.errorCallback = errorCallback;
    }

    @Override
    public void run() {
        loadManager.startLoad(loadManager.loaderFactory.create(loadManager.loaderOptions, request), request, errorCallback);
    }
}
