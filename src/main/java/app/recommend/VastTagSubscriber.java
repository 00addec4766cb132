/*
 * Takes the VAST tag string from an ad API response and pushes it into an RxJava emitter. A
 * missing response or missing data becomes a NullPointerException, a blank tag becomes an error
 * carrying the response message, and a request failure is passed on unchanged.
 */
package app.recommend;

import com.google.android.gms.internal.ads.BlankCheck;
import com.ralsadex.browser.model.api.AdVastTagApi;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import id.Logger;

import io.reactivex.ObservableEmitter;

import logging.AppLog;

public final class VastTagSubscriber extends ApiSubscriber<AdVastTagApi.Entity> {
    public final ObservableEmitter<String> emitter;

    public VastTagSubscriber(ObservableEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onNext(AdVastTagApi.Entity response) {
        // This check runs before logging, so a null response never reaches the log call.
        if (response == null || response.getData() == null) {
            this.emitter.onError(new NullPointerException());
            return;
        }
        Logger.log("requestVastAd *** :" + response);
        if (!BlankCheck.isBlank(response.getData().getVastTag())) {
            this.emitter.onNext(response.getData().getVastTag());
        } else {
            this.emitter.onError(new Exception(response.getMsg()));
        }
    }

    @Override
    public final void onError(Throwable t) {
        AppLog.log("requestVastAd onError:" + t);
        this.emitter.onError(t);
    }
}
