package loader;

import app.cache.GlobalConfigCacheManager;

import com.ralsadex.waterfall.overseas.bean.ConfigInfo;

import id.FileUtils;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/** Reads the global config file the cache manager saved (config.obj) and emits it, or fails when there is none. */
public final class ConfigOnSubscribe implements FlowableOnSubscribe<ConfigInfo> {
    private final GlobalConfigCacheManager cacheManager;

    public ConfigOnSubscribe(GlobalConfigCacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    public void subscribe(FlowableEmitter<ConfigInfo> emitter) {
        Object config = FileUtils.readObject(cacheManager.getFilePath() + "/config.obj");
        if (config instanceof ConfigInfo) {
            emitter.onNext((ConfigInfo) config);
            emitter.onComplete();
        } else {
            emitter.onError(new IllegalStateException("no cached config"));
        }
    }
}
