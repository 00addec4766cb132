package com.ralsadex.ff.component.rxlifecycle;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/** Ends a call's stream when the lifecycle observable emits (the page or screen has gone). */
public final class LifecycleTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {
    private final Observable<?> lifecycleEnd;

    public LifecycleTransformer(Observable<?> lifecycleEnd) {
        this.lifecycleEnd = lifecycleEnd;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(lifecycleEnd);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.takeUntil(lifecycleEnd.toFlowable(BackpressureStrategy.LATEST));
    }
}
