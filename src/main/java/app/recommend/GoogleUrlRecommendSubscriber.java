/*
 * Relays one recommendation API result into an RxJava emitter. A response with data is emitted as
 * a value. A response without data, and any request error, both end the stream with an error.
 */
package app.recommend;

import com.ralsadex.browser.model.api.GoogleUrlRecommendApi;
import com.ralsadex.browser.model.data.web.VideoRecommendBean;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import id.Logger;

import io.reactivex.ObservableEmitter;

import logging.AppLog;

public final class GoogleUrlRecommendSubscriber extends ApiSubscriber<GoogleUrlRecommendApi.Entity> {
    public final ObservableEmitter<VideoRecommendBean> emitter;

    public GoogleUrlRecommendSubscriber(ObservableEmitter<VideoRecommendBean> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onNext(GoogleUrlRecommendApi.Entity response) {
        // response must be non-null, because toString runs before its data is read.
        Logger.println(3, "explorer_oversea", "entity:" + response.toString());
        VideoRecommendBean data = response.getData();
        if (data != null) {
            this.emitter.onNext(data);
        } else {
            // A bare NullPointerException signals a response that carried no data.
            this.emitter.onError(new NullPointerException());
        }
    }

    @Override
    public final void onError(Throwable t) {
        AppLog.log("requestUrlData onError:" + t);
        this.emitter.onError(t);
    }
}
