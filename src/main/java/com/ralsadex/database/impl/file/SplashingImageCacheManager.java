/*
 * Keeps a copied splash image in the same brand folder that SplashingCacheManager uses, under the
 * name given to setFilename, and reports its path when the file exists. Both classes build
 * identical paths, so the same file name in each refers to one file. Its update does the copy
 * inline on the io scheduler instead of through a separate subscriber.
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
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SplashingImageCacheManager extends BaseFileCacheManager<Object, Object> {


    private String mFileName;

    public SplashingImageCacheManager(Context context) {
        setCachePath(context.getFilesDir().getAbsolutePath() + "/brand/");
    }

    @Override
    public Flowable<Object> getData() {
        return Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                try {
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
        // The Single succeeds with the source path that was passed in, not the copy's path or
        // FileCopy's result; if data is not a String, the cast throws and the Single fails.
        return Single.create(emitter -> {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filePath1 = filePath + mFileName;
            FileCopy.copy((String) data, filePath1);
            emitter.onSuccess(data);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Object getDataDirectly() {
        return "";
    }

    /**
     * Checks any name in the brand folder and returns its full path, or an empty string when it is
     * absent.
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
}
