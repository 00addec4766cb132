/*
 * Copies a splash file from a source path into the brand folder under the app's files directory,
 * then reports the copy's path. setFilename must be called before getData, deleteFileCache or
 * updateData, because each joins filePath with mFileName; if the name is left null, the path ends
 * in the text null. updateData wraps the save in SplashUpdateSubscriber, which calls back into
 * saveSplashData through subscribeUpdateData on the io scheduler.
 */
package com.ralsadex.database.impl.file;

import android.content.Context;

import com.google.android.gms.internal.ads.FileCopy;
import com.ralsadex.database.base.BaseFileCacheManager;

import id.FileUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SplashingCacheManager extends BaseFileCacheManager<Object, Object> {


    private String mFileName;

    public SplashingCacheManager(Context context) {
        setCachePath(context.getFilesDir().getAbsolutePath() + "/brand/");
    }

    @Override
    public Flowable<Object> getData() {
        return Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                try {
                    // filePath already ends in a slash, so a file name of splash.png gives
                    // .../files/brand/splash.png; the emitted item is this path, not the file's
                    // contents.
                    String filePath1 = filePath + mFileName;
                    if (new File(filePath1).exists()) {
                        emitter.onNext(filePath1);
                    } else {
                        emitter.onError(new Throwable("No splashing cache file"));
                    }
                } catch (Exception e) {
                    emitter.onError(new Throwable("No splashing cache file"));
                }
            }
        }, BackpressureStrategy.ERROR);
    }

    @Override
    public boolean deleteFileCache() {
        File file = new File(filePath + mFileName);
        return FileUtils.delete(file);
    }

    @Override
    public Single<Object> updateData(Object data) {
        return Single.create(new SplashUpdateSubscriber(this, data)).subscribeOn(Schedulers.io());
    }

    @Override
    public Object getDataDirectly() {
        return "";
    }

    /**
     * o must be a String source path, otherwise the cast throws and the Single fails.
     */
    private void saveSplashData(Object o, SingleEmitter emitter) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filePath1 = filePath + mFileName;
        // The emitted value is whatever FileCopy.copy returns, not the input data.
        emitter.onSuccess(FileCopy.copy((String) o, filePath1));
    }

    /**
     * Unlike the other lookups, this takes its own name and ignores mFileName, and it returns an
     * empty string when the file is absent.
     */
    public String getFileUrl(String filename) {
        String filePath1 = filePath + filename;
        if (new File(filePath1).exists()) {
            return filePath1;
        } else {
            return "";
        }
    }

    public void setFilename(String fileName) {
        mFileName = fileName;
    }

    public static void subscribeUpdateData(SplashingCacheManager manager, Object data, SingleEmitter emitter) {
        manager.saveSplashData(data, emitter);
    }
}
