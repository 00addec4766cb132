package launcher;

import com.ralsadex.ff.component.utils.common.TrackUtils;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfig;

import java.io.File;

import launcher.config.LauncherConfigCache;

/**
 * The launcher config of the device (launcher_config.json in the app's files): {@link #store} reads and keeps
 * it, {@link #configLoader} reads it again when it changed.
 */
public final class LauncherConfigHolder {
    public static final String FILE_NAME = "launcher_config.json";
    private static LauncherConfigHolder instance;

    public final LauncherConfigCache store;
    public final ConfigLoader configLoader = new ConfigLoader();

    private LauncherConfigHolder(String path) {
        store = new LauncherConfigCache(path);
    }

    public static synchronized LauncherConfigHolder getInstance() {
        if (instance == null) {
            instance = new LauncherConfigHolder(new File(TrackUtils.getContext().getFilesDir(), FILE_NAME).getPath());
        }
        return instance;
    }

    public LauncherConfig getConfig() {
        return store.getConfig();
    }

    /** Reads the config file again. */
    public final class ConfigLoader {
        public void updateConfig() {
            synchronized (store) {
                store.cachedConfig = null;
            }
            store.getConfig();
        }
    }
}
