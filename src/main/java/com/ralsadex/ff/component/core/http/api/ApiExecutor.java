/*
 * Runs RxJava API calls with one shared threading and error policy. The of methods move work onto
 * the scheduler from CallUtils, deliver results on the Android main thread, and hand errors to
 * ApiErrorConsumer.sErrorConsumer. The execute methods wrap the source via CallUtils and subscribe
 * a never-null observer or subscriber. The executeWithLifecycle variants add the lifecycle
 * transformer when one is given and otherwise fall back to execute.
 */
package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.utils.CallUtils;
import com.ralsadex.ff.component.rxlifecycle.LifecycleTransformer;

import d9.EmptyApiSubscriber;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

import retrofit2.Call;

public class ApiExecutor {

    /**
     * The Consumer is read when the chain is built, so a later change to sErrorConsumer does not
     * reach chains already made; doOnError only observes, and the error still reaches the
     * subscriber.
     */
    public static <T> Observable<T> of(Observable<T> observable) {
        return observable
                .subscribeOn(CallUtils.createScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ApiErrorConsumer.sErrorConsumer);//通用错误处理
    }

    public static <T> Flowable<T> of(Flowable<T> flowable) {
        return  flowable
                .subscribeOn(CallUtils.createScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ApiErrorConsumer.sErrorConsumer);//通用错误处理
    }

    /**
     * transformer 不为空时与生命周期绑定执行，否则直接执行。
     */
    public static <T> void executeWithLifecycle(Observable<T> observable,
                        ApiObserver<T> subscriber, LifecycleTransformer<T> transformer) {
        // This path returns nothing, so the caller gets no Disposable and the chain ends only
        // through the transformer or on completion.
        if (transformer != null) {//--- 生命周期代理 -----

            subscriber = nonNullObserver(subscriber);

            //生命周期代理
            CallUtils.createObservable(observable, subscriber)
                    .compose((ObservableTransformer) transformer)
                    .subscribe(subscriber);

        } else {// ------------------------
            // Without a transformer the Disposable from execute is dropped here as well.
            execute(observable, subscriber);
        }
    }

    /**
     * 执行Api接口
     *
     * <p>ApiObserver 可为空，将忽略结果。
     */
    public static <T> Disposable execute(Observable<T> observable, ApiObserver<T> subscriber) {
        //defaultSubscriber 为 null 的判断放在前面
        subscriber = nonNullObserver(subscriber);

        // The observer is handed to CallUtils too, so it is made non-null before this call.
        Observable<T> fromObservable = CallUtils.createObservable(observable, subscriber);

        //执行
        return fromObservable.subscribeWith(subscriber);
    }

    public static <T> Disposable execute(Flowable<T> flowable, ApiSubscriber<T> subscriber) {
        //defaultSubscriber 为 null 的判断放在前面
        if (subscriber == null)
            subscriber = new EmptyApiSubscriber();

        Flowable<T> fromFlowable = CallUtils.createFlowable(flowable, subscriber);

        //执行
        return fromFlowable.subscribeWith(subscriber);
    }

    public static <T> void executeWithLifecycle(Flowable<T> flowable,
                ApiSubscriber<T> subscriber, LifecycleTransformer<T> transformer) {
        if (transformer != null) {//--- 生命周期代理 -----

            //defaultSubscriber 为 null 的判断放在前面
            if (subscriber == null)
                subscriber = new EmptyApiSubscriber();

            CallUtils.createFlowable(flowable, subscriber)
                    .compose((FlowableTransformer) transformer)
                    .subscribe(subscriber);

        } else {// ------------------------
            execute(flowable, subscriber);
        }
    }

    public static <T> Disposable execute(Call<T> call, ApiObserver<T> subscriber, Type type) {
        //defaultSubscriber 为 null 的判断放在前面
        subscriber = nonNullObserver(subscriber);

        // The observer is not passed in here; the given Type is what CallUtils uses to build the
        // Observable from the Retrofit Call.
        Observable<T> fromCall = CallUtils.createCall(call, type);

        //执行
        return fromCall.subscribeWith(subscriber);
    }

    public static <T> void executeWithLifecycle(Call<T> call, ApiObserver<T> subscriber,
                        Type type, LifecycleTransformer<T> transformer) {
        if (transformer != null) {//--- 生命周期代理 -----

            //defaultSubscriber 为 null 的判断放在前面
            subscriber = nonNullObserver(subscriber);

            CallUtils.createCall(call, type)
                    .compose((ObservableTransformer) transformer)
                    .subscribe(subscriber);

        } else {// ------------------------
            execute(call, subscriber, type);
        }
    }

    /**
     * <p>为空时返回忽略结果的 {@link ApiObserver}，其他方法无需再判断空值。</p>
     */
    public static <T> ApiObserver<T> nonNullObserver(ApiObserver<T> subscriber) {
        // The fallback overrides onNext and onError with empty final bodies, so results and errors
        // both vanish; only sErrorConsumer from the of methods still sees the error.
        return subscriber != null ? subscriber : new ApiObserver<T>() {
            @Override
            public final void onNext(T t) {
            }

            @Override
            public final void onError(Throwable e) {
            }
        };
    }

}
