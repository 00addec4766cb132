package com.ralsadex.ff.component.core.http.api;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of an Observable API call: subclasses take the result in onNext and the failure in
 * onError; completion needs nothing.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {
    @Override
    public void onComplete() {
    }
}
