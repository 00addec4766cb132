/*
 * Applies per-API options to Retrofit-backed RxJava streams before they are subscribed. Each
 * create method looks up the current BaseApi through ApiCache.find and may inject a DNS header
 * into the call. It may then replace the stream with a disk-then-network concatenation from
 * ObservableFactory, and finally adds main-thread delivery, a subscribe scheduler and the shared
 * error consumer. The cache path needs the raw Call and the response Type, so the find methods dig
 * the Call out of the stream by reflection and read the Type from the observer's generic
 * superclass. Any reflective failure yields null, and that option is skipped without notice.
 */
package com.ralsadex.ff.component.core.http.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import bi.com.tcl.bi.HeaderMapUtils;

import com.ralsadex.ff.component.core.http.api.ApiErrorConsumer;
import com.ralsadex.ff.component.core.http.api.ApiObserver;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.localserver.observable.ObservableFactory;
import com.ralsadex.ff.component.utils.common.LogUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.Executor;

import okhttp3.Headers;

import retrofit2.Call;

public class CallUtils {

    /**
     * 添加DNS相关的Headers
     */
    public static <T> void addTclDnsHeaders(Call<T> call) {

        HashMap<String,String> headers = HeaderMapUtils.hashMapOf("tcl-dns-enabled", "1");
        LogUtils.log(Log.ERROR, "HttpLog", "gts headers: " + headers);

        if (call != null) {
            try {

                // Headers are merged into the object the call holds in a field named
                // requestFactory. A call class without that field throws, lands in the catch below
                // and leaves the headers unchanged.
                Field requestFactoryField = call.getClass().getDeclaredField("requestFactory");
                requestFactoryField.setAccessible(true);

                Object requestFactory = requestFactoryField.get(call);

                if (requestFactory != null) {

                    Field headField = requestFactory.getClass().getDeclaredField("headers");
                    headField.setAccessible(true);

                    Headers headers2 = (Headers) headField.get(requestFactory);
                    // With no existing headers, the DNS pair becomes the whole set. Otherwise
                    // each pair replaces any header of the same name, so running this again on
                    // the same call keeps a single copy.
                    if (headers2 == null) {
                        headers2 = Headers.of(headers);
                    } else {
                        Headers.Builder builder = headers2.newBuilder();
                        for (String name : headers.keySet()) {
                            builder.set(name, headers.get(name));
                        }
                        headers2 = builder.build();
                    }
                    headField.set(requestFactory, headers2);
                    LogUtils.log(Log.ERROR, "HttpLog", "append headers success");
                } else {
                    LogUtils.log(Log.ERROR, "HttpLog", "request factory is null");
                }

            } catch (Exception e) {
                LogUtils.log(Log.ERROR, "HttpLog", "append headers fail: " + e.getMessage());
            }

        }


    }

    /**
     * Used when the caller holds a Call directly. Without a BaseApi, or with caching off, the
     * result is the plain networkObservable.
     */
    public static <T> Observable<T> createCall(final Call<T> call, final Type type) {
        Observable<T> observable = ObservableFactory.networkObservable(call);


        BaseApi baseApi = ApiCache.find();
        if (baseApi != null) {

            if (baseApi.enableTCLDns()) {
                addTclDnsHeaders(call);
            }

            if (baseApi.useCache()) {
                // Concat subscribes to the network source only after the disk source completes. A
                // cached value therefore reaches the observer first, and the network request then
                // refreshes the file.
                observable = Observable.concat(
                        ObservableFactory.createDiskObservable(call,
                                type),
                        ObservableFactory.createNetWorkObservable(call));
            }
        }

        // A missing BaseApi defaults to main-thread delivery. subscribeOn then places the upstream
        // work, including the blocking execute, on the scheduler chosen by createScheduler.
        if (baseApi == null || baseApi.observeOnMainThread()) {
            observable = observable.observeOn(AndroidSchedulers.mainThread());
        }

        observable = observable.subscribeOn(createScheduler()).doOnError(ApiErrorConsumer.sErrorConsumer);

        return observable;
    }

    /**
     * Follows the same steps as createCall for a Retrofit-produced Flowable. The Call and Type are
     * recovered by reflection, and if either is null the original flowable is kept.
     */
    public static <T> Flowable<T> createFlowable(Flowable<T> flowable, ApiSubscriber<T> apiSubscriber) {

        BaseApi baseApi = ApiCache.find();
        if (baseApi != null) {

            if (baseApi.enableTCLDns()) {
                Call<T> call = CallUtils.findFlowableCall(flowable);
                CallUtils.addTclDnsHeaders(call);
            }

            if(baseApi.useCache()){
                Call<T> call = CallUtils.findFlowableCall(flowable);
                Type type = CallUtils.findSubscriberType(apiSubscriber);
                if (type != null && call != null) {
                    Observable<T> networkObservable = ObservableFactory.createNetWorkObservable(call);
                    Observable<T> diskObservable = ObservableFactory.createDiskObservable(call, type);
                    // BUFFER is sufficient because each side emits at most one item.
                    flowable = Flowable.concat(diskObservable.toFlowable(BackpressureStrategy.BUFFER),
                            networkObservable.toFlowable(BackpressureStrategy.BUFFER));
                }
            }
        }

        if (baseApi == null || baseApi.observeOnMainThread()) {
            flowable = flowable.observeOn(AndroidSchedulers.mainThread());
        }

        flowable = flowable.subscribeOn(createScheduler()).doOnError(ApiErrorConsumer.sErrorConsumer);
        return flowable;
    }


    /**
     * Observable counterpart of createFlowable. findObservableCall looks through a single upstream
     * field instead of the Flowable's longer chain.
     */
    public static <T> Observable<T> createObservable(Observable<T> observable, ApiObserver<T> apiObserver) {

        BaseApi baseApi = ApiCache.find();
        if (baseApi != null) {

            if (baseApi.enableTCLDns()) {
                Call<T> call = CallUtils.findObservableCall(observable);
                CallUtils.addTclDnsHeaders(call);
            }

            if(baseApi.useCache()) {

                Call<T> call = CallUtils.findObservableCall(observable);
                Type type = CallUtils.findObserverType(apiObserver);

                if (type != null && call != null) {
                    Observable<T> networkObservable = ObservableFactory.createNetWorkObservable(call);
                    Observable<T> diskObservable = ObservableFactory.createDiskObservable(call, type);
                    observable = Observable.concat(diskObservable, networkObservable);
                }
            }
        }

        if (baseApi == null || baseApi.observeOnMainThread()) {
            observable = observable.observeOn(AndroidSchedulers.mainThread());
        }

        observable = observable.subscribeOn(createScheduler()).doOnError(ApiErrorConsumer.sErrorConsumer);
        return observable;
    }


    /**
     * Uses Retrofit's callback executor only when it is the Android main-thread executor class and
     * its handler is bound to a looper other than the main one. In every other case, including any
     * reflection failure, it returns Schedulers.io().
     */
    public static Scheduler createScheduler() {
        Executor executor = HttpCore.getInstance().getRetrofit().callbackExecutor();
        // the callback executor is used only when its handler runs off the main looper
        boolean isUseExecutor = false;
        try {
            Class<?> MainThreadExecutorClass = Class.forName("retrofit2.Platform$Android$MainThreadExecutor");
            Field handlerFiled = MainThreadExecutorClass.getDeclaredField("handler");
            handlerFiled.setAccessible(true);

            // If the executor is null or of another class, get throws and the catch leaves
            // isUseExecutor false.
            Handler handler = (Handler) handlerFiled.get(executor);
            if (null != handler && handler.getLooper() != Looper.getMainLooper()){
                isUseExecutor = true;
            }
        } catch (Exception e) {

        }

        if (isUseExecutor && executor != null) {
            return Schedulers.from(executor);
        } else {
            return Schedulers.io();
        }
    }

    /**
     * Unwraps the Flowable through source and then two upstream fields, reaching the originalCall
     * field of the innermost object. The path is fixed, so a Flowable with any other operator
     * chain misses a field and returns null after the stack trace is printed.
     */
    public static <T> Call<T> findFlowableCall(Flowable<T> flowable) {
        try {
            // Looks up source on the direct superclass, so the Flowable's runtime class must
            // extend the class that declares it.
            Field sourceFiled = flowable.getClass().getSuperclass().getDeclaredField("source");
            sourceFiled.setAccessible(true);
            Object source = sourceFiled.get(flowable);

            Field upstreamFiled = source.getClass().getDeclaredField("upstream");
            upstreamFiled.setAccessible(true);
            Object upstream = upstreamFiled.get(source);

            upstreamFiled = upstream.getClass().getDeclaredField("upstream");
            upstreamFiled.setAccessible(true);
            upstream = upstreamFiled.get(upstream);

            Field callField = upstream.getClass().getDeclaredField("originalCall");
            callField.setAccessible(true);
            return (Call<T>)callField.get(upstream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Expects the Observable's upstream field to hold an object that keeps the call in
     * originalCall. Any other shape returns null.
     */
    public static <T> Call<T> findObservableCall(Observable<T> observable) {
        try {

            Field upstreamField = observable.getClass().getDeclaredField("upstream");
            upstreamField.setAccessible(true);
            Object upstream = upstreamField.get(observable);
            Field callField = upstream.getClass().getDeclaredField("originalCall");
            callField.setAccessible(true);
            return (Call<T>) callField.get(upstream);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first type argument of the observer's direct generic superclass; for new
     * ApiObserver<List<Foo>>(){} this is List<Foo>. A class whose direct superclass is not
     * parameterized gives null, which turns off the cache path.
     */
    public static <T> Type findObserverType(ApiObserver<T> value) {
        Type superclass = value.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
            return types[0];
        }
        return null;
    }

    /**
     * Applies the same rule as findObserverType to ApiSubscriber instances.
     */
    public static <T> Type findSubscriberType(ApiSubscriber<T> value) {
        Type superclass = value.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
            return types[0];
        }
        return null;
    }


}
