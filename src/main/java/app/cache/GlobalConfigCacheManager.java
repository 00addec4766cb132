/*
 * File-backed cache for ConfigInfo, rooted in the app's internal files directory. Writes run
 * through GlobalConfigWriter inside a Single, and reads through ConfigOnSubscribe inside a
 * Flowable with ERROR backpressure. deleteFileCache does nothing and returns false.
 */
package app.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.database.base.BaseFileCacheManager;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

import loader.ConfigOnSubscribe;

public final class GlobalConfigCacheManager extends BaseFileCacheManager {
    public GlobalConfigCacheManager(@NonNull Context context) {
        setCachePath(context.getFilesDir().getAbsolutePath());
    }

    @Override
    public final Single<ConfigInfo> updateData(Object config) {
        return Single.create(new GlobalConfigWriter(this, (ConfigInfo) config));
    }

    @Override
    public final boolean deleteFileCache() {
        return false;
    }

    @Override
    public final Flowable<ConfigInfo> getData() {
        return Flowable.create(new ConfigOnSubscribe(this), BackpressureStrategy.ERROR);
    }

    @Override
    public final Object getDataDirectly() {
        // Blocks the calling thread until the first config arrives. blockingFirst throws if the
        // flowable errors or completes without emitting.
        return getData().blockingFirst();
    }
}
