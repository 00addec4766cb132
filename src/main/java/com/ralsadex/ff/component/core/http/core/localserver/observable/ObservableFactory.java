/*
 * Builds RxJava sources around a Retrofit call for a disk-then-network cache scheme.
 * createDiskObservable emits the response saved earlier for the same request.
 * createNetWorkObservable executes the call, saves a 200 response through CacheUtils, and emits it
 * only when no saved copy existed, so concatenating the two gives the observer one value either
 * way. requestQuietly lets the network step swallow failures when a cached copy can stand in.
 * networkObservable is the plain path with no caching.
 */
package com.ralsadex.ff.component.core.http.core.localserver.observable;

import android.util.Log;

import com.ralsadex.ff.component.core.http.core.localserver.cache.CacheUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;

import rxcall.QuitRunnable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

public class ObservableFactory {


    /**
     * Executes the call synchronously and turns any exception into a logged warning and a null
     * return, so callers must treat null as no response.
     */
    public static <T> Response<T> requestQuietly(Call<T> call) {
        try {
            return call.execute();
        } catch (Exception e) {
            LogUtils.log(Log.WARN, "ObservableFactory", "ignore exception:"+e.getMessage());
            return null;
        }
    }


    public static <T> Observable<T> createDiskObservable(final Call<T> call, final Type type) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> e) {
                LogUtils.log(Log.DEBUG, "ObservableFactory", "observableDiskCache");
                // A null string means nothing is cached for this request, and the source then
                // completes without emitting.
                String jsonStr = CacheUtils.readJsonStrFromFile(call.request());
                if (jsonStr != null) {
                    T t = GsonUtils.<T>fromJson(jsonStr, type);
                    e.onNext(t);
                }
                e.onComplete();
            }
        });
    }

    public static <T> Observable<T> createNetWorkObservable(final Call<T> call) {

        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> e) throws IOException {
                LogUtils.log(Log.DEBUG, "ObservableFactory", "observableNetWork");
                String jsonStr = CacheUtils.readJsonStrFromFile(call.request());
                // The cache is read again only to learn whether a copy exists, which decides both
                // the error handling and whether to emit.
                boolean hasDiskCache = (jsonStr != null);
                Response<T> response = null;
                if (hasDiskCache) {
                    // with a disk cache present, network errors are ignored
                    response = requestQuietly(call);
                } else {
                    // Without a cached copy, an IOException from execute propagates to the
                    // subscriber as onError.
                    response = call.execute();
                }
                // A null response or any non-200 code ends the stream empty and leaves the cache
                // file untouched.
                if (response != null && response.code() == HttpURLConnection.HTTP_OK) {
                    CacheUtils.writeJsonStrToFile(response);
                    // When a cached copy existed, the disk source has already emitted it, so the
                    // fresh body only refreshes the file for the next request.
                    if ((response.body() != null) && (!hasDiskCache)) {
                        e.onNext(response.body());
                    }
                }
                e.onComplete();
            }
        });

    }



    public static <T> Observable<T> networkObservable(final Call<T> call) {
        return Observable.create(new QuitRunnable(call));
    }

}
