package tasks;

import android.text.TextUtils;

import ad.controller.AdMaterialProvider;
import ads.MidImaRequest;
import ads.PauseImaRequest;
import ads.PrerollImaRequest;
import app.ads.AdMetadata;
import com.ralsadex.ff.component.ad.overseas.info.TagResponse;
import com.ralsadex.videoad.ima.IMARequestEngine;
import v7.UrlHelper;

/**
 * Handles a loaded VAST tag of AdMaterialProvider on the main thread (kind 2): the tag goes to the
 * IMA request of the callback's roll (1 pre-roll, 2 mid-roll, 3 pause roll), made on first use;
 * a response without a tag fails the request.
 */
public final class TagResponseRunnable implements Runnable {
    public final AdMaterialProvider.TagCallback callback;
    public final TagResponse response;
    public final int kind;

    public TagResponseRunnable(AdMaterialProvider.TagCallback callback, TagResponse response, int kind) {
        this.callback = callback;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        AdMaterialProvider provider = callback.outer;
        AdMetadata request = callback.request;
        provider.requesting = false;
        if (response == null || response.data == null || TextUtils.isEmpty(response.data.getVastTag())) {
            if (provider.listener != null) {
                provider.listener.onRequestFailed(request, IMARequestEngine.RequestResultCode.UNKNOWN_ERROR);
            }
            return;
        }
        request.adId = response.data.getVastTag();
        request.setDescription(UrlHelper.toPlayUrl(request.adId));
        request.guaranteeLink = response.data.getGuaranteeLink();
        IMARequestEngine engine;
        if (callback.requestType == 1) {
            if (provider.preRollEngine == null) {
                provider.preRollEngine = new PrerollImaRequest(provider.adContainer);
            }
            engine = provider.preRollEngine;
        } else if (callback.requestType == 2) {
            if (provider.midRollEngine == null) {
                provider.midRollEngine = new MidImaRequest(provider.adContainer);
            }
            engine = provider.midRollEngine;
        } else {
            if (provider.postRollEngine == null) {
                provider.postRollEngine = new PauseImaRequest(provider.adContainer);
            }
            engine = provider.postRollEngine;
        }
        engine.requestListener = provider;
        engine.requestAds(request);
        if (provider.listener != null) {
            provider.listener.onRequestStart(request);
        }
    }
}
