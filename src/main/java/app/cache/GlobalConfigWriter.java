/*
 * Single source that, on subscription, saves one ConfigInfo as config.obj inside the cache
 * manager's directory and emits it. Nothing is written until something subscribes to the Single.
 */
package app.cache;

import android.util.Log;

import com.ralsadex.waterfall.overseas.bean.ConfigInfo;

import id.FileUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

public final class GlobalConfigWriter implements SingleOnSubscribe<ConfigInfo> {

    public final GlobalConfigCacheManager cacheManager;

    public final ConfigInfo configInfo;

    public GlobalConfigWriter(GlobalConfigCacheManager globalConfigCacheManager, ConfigInfo configInfo) {
        this.cacheManager = globalConfigCacheManager;
        this.configInfo = configInfo;
    }

    @Override
    public final void subscribe(SingleEmitter<ConfigInfo> singleEmitter) {
        GlobalConfigCacheManager globalConfigCacheManager = this.cacheManager;
        ConfigInfo configInfo = this.configInfo;
        File file = new File(globalConfigCacheManager.getFilePath());
        // Creates the directory if it is missing. If creation fails, the Single errors and nothing
        // is written.
        if (file.exists() || file.mkdirs()) {
            StringBuilder sb = new StringBuilder("save file result : ");
            // The save result is only logged, so the Single succeeds with the same ConfigInfo even
            // when saveObject reports failure.
            sb.append(FileUtils.saveObject(configInfo, globalConfigCacheManager.getFilePath() + "/config.obj"));
            Log.v("GlobalConfigCacheManager", sb.toString());
            singleEmitter.onSuccess(configInfo);
            return;
        }
        StringBuilder sb2 = new StringBuilder("illegal file path : ");
        sb2.append(globalConfigCacheManager.getFilePath());
        Log.v("GlobalConfigCacheManager", sb2.toString());
        singleEmitter.onError(new Throwable("file create failed"));
    }
}
