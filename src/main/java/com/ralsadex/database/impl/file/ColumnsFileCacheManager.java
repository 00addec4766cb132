/*
 * Stores one serialized object as column.obj in the app's files directory and reads it back either
 * directly or through a Flowable. The Flowable's subscription work goes through
 * ColumnsFileSubscriber, which calls back into loadColumnData via subscribeGetData. updateData
 * creates the directory before writing.
 */
package com.ralsadex.database.impl.file;

import android.content.Context;

import com.ralsadex.database.base.BaseFileCacheManager;

import id.FileUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;

import java.io.File;

public class ColumnsFileCacheManager extends BaseFileCacheManager<Object, Object> {

    public ColumnsFileCacheManager(Context context) {
        // The path has no trailing slash, so every file name below is joined with a leading slash,
        // as in .../files/column.obj.
        setCachePath(context.getFilesDir().getAbsolutePath());
    }

    @Override
    public synchronized Flowable<Object> getData() {
        return Flowable.create(new ColumnsFileSubscriber(this), BackpressureStrategy.ERROR);
    }

    @Override
    public boolean deleteFileCache() {
        File file = new File(filePath + "/column.obj");
        return FileUtils.delete(file);
    }

    @Override
    public synchronized Single<Object> updateData(Object data) {
        return Single.create(emitter -> {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileUtils.writeObject(data, filePath + "/column.obj");
            emitter.onSuccess(data);
        });
    }

    @Override
    public synchronized Object getDataDirectly() {
        return FileUtils.readObject(filePath + "/column.obj");
    }

    /**
     * Emits one item or an error and does not call onComplete; a null read and any thrown
     * exception become the same generic error, so the original cause is dropped.
     */
    private void loadColumnData(FlowableEmitter<Object> emitter) {
        try {
            Object object = FileUtils.readObject(filePath + "/column.obj");
            if (object != null) {
                emitter.onNext(object);
            } else {
                emitter.onError(new Throwable("No column cache file"));
            }
        } catch (Exception e) {
            emitter.onError(new Throwable("No column cache file"));
        }
    }

    public static void subscribeGetData(ColumnsFileCacheManager manager, FlowableEmitter emitter) {
        manager.loadColumnData(emitter);
    }
}
