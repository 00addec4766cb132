/*
 * Runs on the provider's handler after a VAST tag loads. For a response with a non-empty VAST tag,
 * it builds a fresh DefaultRequestEngine on the provider's container and sets the provider as its
 * listener. It then fills the request's id, play-URL description and guarantee link, and starts
 * the ad request. The provider's current listener is then told the request started, even when the
 * response carried no tag.
 */
package ad.controller;

import android.text.TextUtils;

import com.ralsadex.ff.component.ad.overseas.info.TagResponse;
import com.ralsadex.videoad.ima.DefaultRequestEngine;

import app.ads.AdMetadata;
import id.Logger;
import v7.UrlHelper;
import videoad.AdPlaybackController.AdPlaybackListener;

/**
 * Starts the VAST ad request for a loaded tag and notifies the playback listener.
 */
public final class VastSuccessTask implements Runnable {
    public final HomeAdMaterialProvider.VastTagCallback callback;
    public final TagResponse tag;
    public final AdMetadata request;

    @Override
    public void run() {
        if (tag != null) {
            TagResponse.VastAdInfo data = tag.data;
            if (data != null && !TextUtils.isEmpty(data.getVastTag())) {
                Logger.log("HomeAdMaterialProvider",
                        android.support.v4.media.e_2.a("on vast url loaded : ").append(tag.data).toString());
                // A new engine is built for each loaded tag on whatever adContainer is attached
                // now; a null container is passed as is.
                callback.provider.requestEngine = new DefaultRequestEngine(callback.provider.adContainer);
                callback.provider.requestEngine.requestListener = callback.provider;
                String playUrl = UrlHelper.toPlayUrl(tag.data.getVastTag());
                request.adId = tag.data.getVastTag();
                request.setDescription(playUrl);
                // Stored so onAdRequestFailed can retry once when the engine reports a failure.
                request.guaranteeLink = tag.data.getGuaranteeLink();
                callback.provider.requestEngine.requestAds(request);
            }
        }
        // Unlike VastErrorTask, this reads the provider's current listener, which is null after
        // onStop.
        AdPlaybackListener playbackListener = callback.provider.listener;
        if (playbackListener != null) {
            playbackListener.onRequestStart(request);
        }
    }

    public VastSuccessTask(HomeAdMaterialProvider.VastTagCallback callback, TagResponse tagResponse, AdMetadata request) {
        this.callback = callback;
        this.tag = tagResponse;
        this.request = request;
    }


}
