/*
 * Turns a tag response into listener calls on the main thread. A non-empty VAST tag becomes the
 * mediaUrl of a new VideoAdInfo whose position is the callback's ad type, and the listener gets
 * onAdLoadResult with SUCCESS. The request then takes the tag as adId and its play-URL form as
 * description, and onRequestStart fires. A null response, null data or empty tag reports
 * onRequestFailed with UNKNOWN_ERROR instead.
 */
package ad.controller;

import android.text.TextUtils;

import com.ralsadex.ff.component.ad.overseas.info.TagResponse;
import com.ralsadex.videoad.ima.IMARequestEngine;

import app.ads.VideoAdInfo;
import id.Logger;
import logging.LogHelper;
import v7.UrlHelper;

public final class VastResponseRunnable implements Runnable {
    public final DefaultAdMaterialProvider.TagLoadCallback callback;
    public final TagResponse response;

        @Override
        public final void run() {
            VideoAdInfo adInfo = new VideoAdInfo();
            adInfo.position = this.callback.adType;
            if (this.response != null && this.response.data != null && !TextUtils.isEmpty((this.response.data.getVastTag()))) {
                LogHelper.log(android.support.v4.media.e_2.a("IMA request start : "), this.callback.adType, "tuniplayer_DefaultAdMaterialProvider");
                adInfo.mediaUrl = this.response.data.getVastTag();
                // The listener is read from the provider at run time and checked at each use, so
                // after release2 has nulled it these calls are skipped.
                if (this.callback.provider.listener != null) {
                    this.callback.provider.listener.onAdLoadResult(adInfo, this.callback.request, IMARequestEngine.RequestResultCode.SUCCESS);
                }
                // The request is updated only after onAdLoadResult, so that call sees the
                // request's earlier description and adId, while onRequestStart sees the new ones.
                if (this.response.data != null) {
                    String vastTag = UrlHelper.toPlayUrl(this.response.data.getVastTag());
                    this.callback.request.setDescription(vastTag);
                    this.callback.request.adId = this.response.data.getVastTag();
                }
                if (this.callback.provider.listener != null) {
                    this.callback.provider.listener.onRequestStart(this.callback.request);
                }
            } else {
                Logger.log("tuniplayer_DefaultAdMaterialProvider", "request ad suc,but vasttag is empty");
                if (this.callback.provider.listener != null) {
                    this.callback.provider.listener.onRequestFailed(this.callback.request, IMARequestEngine.RequestResultCode.UNKNOWN_ERROR);
                }
            }
        }

        public VastResponseRunnable(DefaultAdMaterialProvider.TagLoadCallback callback, TagResponse response) {
            this.callback = callback;
            this.response = response;
        }
}
