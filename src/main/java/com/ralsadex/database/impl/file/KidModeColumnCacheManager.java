/*
 * Keeps a separate cached object as column_k.obj in the app's files directory. It uses the same
 * read, write and delete flow as the plain column cache, but does the work inline rather than
 * through a helper subscriber. None of its methods are synchronized.
 */
package com.ralsadex.database.impl.file;

import android.content.Context;

import com.ralsadex.database.base.BaseFileCacheManager;

import id.FileUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;

import java.io.File;

public class KidModeColumnCacheManager extends BaseFileCacheManager<Object, Object> {

    public KidModeColumnCacheManager(Context context) {
        setCachePath(context.getFilesDir().getAbsolutePath());
    }

    @Override
    public Flowable<Object> getData() {
        return Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                // A null read and any exception end in the same generic error; on success one item
                // is emitted and onComplete is not called.
                try {
                    Object object = FileUtils.readObject(filePath + "/column_k.obj");
                    if (object != null) {
                        emitter.onNext(object);
                    } else {
                        emitter.onError(new Throwable("No kids column cache file"));
                    }
                } catch (Exception e) {
                    emitter.onError(new Throwable("No kids column cache file"));
                }
            }
        }, BackpressureStrategy.ERROR);
    }

    @Override
    public boolean deleteFileCache() {
        File file = new File(filePath + "/column_k.obj");
        return FileUtils.delete(file);
    }

    @Override
    public Single<Object> updateData(Object data) {
        // No scheduler is applied, so the write runs on whatever thread subscribes; an exception
        // thrown here reaches the Single's onError.
        return Single.create(emitter -> {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileUtils.writeObject(data, filePath + "/column_k.obj");

            emitter.onSuccess(data);
        });
    }

    @Override
    public Object getDataDirectly() {
        return FileUtils.readObject(filePath + "/column_k.obj");
    }
}
