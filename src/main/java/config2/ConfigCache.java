package config2;

import com.ralsadex.waterfall.overseas.bean.ConfigInfo;

import app.cache.GlobalConfigCacheManager;
import com.ralsadex.ff.component.utils.common.TrackUtils;

/**
 * The global (cloud) config of the app in memory: the start and InitGlobalConfig load it from the file cache
 * ({@link #cacheManager}) or the backend; the screens read {@link #config}.
 */
public final class ConfigCache {
    public static final ConfigCache INSTANCE = new ConfigCache();
    public static final ConfigCache instance = INSTANCE;
    public static volatile ConfigInfo config;
    public static final GlobalConfigCacheManager cacheManager =
            new GlobalConfigCacheManager(TrackUtils.getContext());

    private ConfigCache() {
    }

    public ConfigInfo.LiveSubscribeConfig getLiveSubscribeConfig() {
        ConfigInfo info = config;
        return info == null ? null : info.getLiveSubscribeConfig();
    }

    public ConfigInfo.LiveSubscribeConfig getSubscribeConfig() {
        return getLiveSubscribeConfig();
    }
}
