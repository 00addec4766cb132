/*
 * Runs on the provider's handler after a VAST tag request fails. It clears the provider's loading
 * flag and reports UNKNOWN_ERROR for the request to the listener captured when the request began.
 */
package ad.controller;

import com.ralsadex.videoad.ima.IMARequestEngine;

import app.ads.AdMetadata;
import videoad.AdPlaybackController.AdPlaybackListener;

/**
 * Clears the loading state and reports a failed VAST tag request.
 */
public final class VastErrorTask implements Runnable {
    public final HomeAdMaterialProvider.VastTagCallback callback;
    public final AdPlaybackListener listener;
    public final AdMetadata request;

    @Override
    public void run() {
        callback.provider.loading = false;
        // Uses the listener captured at request time, not the provider's current one, so the
        // failure is still reported after onStop clears that field.
        if (listener != null) {
            listener.onRequestFailed(request, IMARequestEngine.RequestResultCode.UNKNOWN_ERROR);
        }
    }

    public VastErrorTask(HomeAdMaterialProvider.VastTagCallback callback, AdPlaybackListener listener, AdMetadata request) {
        this.callback = callback;
        this.listener = listener;
        this.request = request;
    }
}
