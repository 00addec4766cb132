/*
 * Bridges the recommendation API result into an RxJava emitter. A non-null entity with data emits
 * that data. A null entity or missing data becomes an error, and transport errors are logged and
 * passed on unchanged.
 */
package video.player;

import com.ralsadex.browser.model.api.PlayerRecommendApi;
import com.ralsadex.browser.model.data.web.VideoRecommendBean;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;

import io.reactivex.ObservableEmitter;

import recommend.RecommendManager;

import id.Logger;

public final class RecommendSubscriber extends ApiSubscriber {
    public final ObservableEmitter<VideoRecommendBean> emitter;

    public RecommendSubscriber(ObservableEmitter<VideoRecommendBean> emitter) {
        super();
        this.emitter = emitter;
    }

    @Override
    public final void onError(Throwable throwable) {
        Logger.log("requestPlayerRecommendData onError:" + throwable);
        this.emitter.onError(throwable);
    }

    @Override
    public final void onNext(Object result) {
        // The cast assumes the API delivers a PlayerRecommendApi.Entity; any other type throws
        // ClassCastException here.
        PlayerRecommendApi.Entity entity = (PlayerRecommendApi.Entity) result;
        if (entity == null) {
            this.emitter.onError((Throwable) (new Exception("requestPlayerRecommendData was null\uff01")));
        } else {
            VideoRecommendBean data;
            if (entity.getData() != null) {
                data = entity.getData();
                // The data is emitted even when its recommendation list is empty; the list check
                // below does not gate emission.
                this.emitter.onNext(data);
                if (data.getRecommendList() != null && data.getRecommendList().size() > 0) {
                    RecommendManager.Companion first = RecommendManager.Companion;
                    RecommendManager.Companion second = RecommendManager.Companion;
                }
            } else {
                this.emitter.onError((Throwable) (new Exception(entity.getMsg())));
            }
        }

    }
}
