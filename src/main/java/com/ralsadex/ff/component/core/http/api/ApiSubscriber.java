package com.ralsadex.ff.component.core.http.api;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of a Flowable API call: subclasses take the result in onNext and the failure in
 * onError; completion needs nothing.
 */
public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {
    @Override
    public void onComplete() {
    }
}
