package app.analytics;

import core.ConfigFeature;
import core.ConfigFlags;

/**
 * Singleton provider whose value comes from the config feature's current flags.
 */
public final class ConfigProvider implements Provider {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    @Override
    public final Object get() {
        // reading the field makes sure the flag definitions are initialised
        FlagContext context = Flags.context;
        // Each call reads the supplier again, so flag changes show up without caching.
        return ((ConfigFlags) ConfigFeature.instance.supplier.get()).getValue();
    }
}
