/*
 * Base for caches stored through an RxJava DataStore of protobuf type R, which subclasses create
 * and delete; both the read and the write side use R.
 */
package com.ralsadex.database.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.datastore.rxjava2.RxDataStore;

public abstract class BaseProtoDataCacheManager<R, D, C extends ProtoDataCreator<R>>
        extends BaseDataManager<R, R>
        implements ProtoDataCacheWriter<R, C> {

    public abstract RxDataStore<R> createDataStore(Context context);

    public abstract boolean deleteCache(Context context);

    /**
     * Goes through the application context, so every Context gives the same result: the files
     * directory followed by /datastore/, ending in a slash.
     */
    public String getFilePath(@NonNull Context context) {
        return (context.getApplicationContext().getFilesDir().getAbsolutePath() +
                "/datastore/");
    }
}
