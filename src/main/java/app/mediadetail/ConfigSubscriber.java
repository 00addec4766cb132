/*
 * Requests one ConfigInfo item from the upstream Flowable and stores it in the static
 * ConfigCache.config field; errors and completion do nothing.
 */
package app.mediadetail;

import com.ralsadex.waterfall.overseas.bean.ConfigInfo;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

import config2.ConfigCache;

public final class ConfigSubscriber implements FlowableSubscriber<ConfigInfo> {
    @Override
    public final void onSubscribe(Subscription s) {
        // Only one item is asked for, so onNext runs at most once per subscription.
        s.request(1L);
    }

    @Override
    public final void onNext(ConfigInfo data) {
        ConfigCache cache = ConfigCache.INSTANCE;
        ConfigCache.config = data;
    }

    @Override
    public final void onError(Throwable t) {
    }

    @Override
    public final void onComplete() {

    }
}
