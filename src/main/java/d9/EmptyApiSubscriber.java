package d9;

import com.ralsadex.ff.component.core.http.api.ApiSubscriber;

/** The subscriber used when a caller gives none: the result and the failure are ignored. */
public final class EmptyApiSubscriber extends ApiSubscriber {
    @Override
    public void onNext(Object result) {
    }

    @Override
    public void onError(Throwable t) {
    }
}
