/*
 * Supplies the configFlag value from FlagSource as a Provider, with a replaceable static instance
 * and a fixed shared one.
 */
package device;

import app.analytics.Provider;
import analytics.ProviderContext;
import analytics.ProviderContexts;

import flags.FlagSource;

public final class ConfigFlags implements Provider {
    /**
     * Not final, so getInstance returns whatever was last assigned here.
     */
    public static ConfigFlags instance = new ConfigFlags();
    public static final ConfigFlags sharedInstance = new ConfigFlags();

    public static ConfigFlags getInstance() {
        return instance;
    }

    public static synchronized void noOp() {
    }

    @Override
    public Object get() {
        ProviderContext holder = ProviderContexts.DEFAULT;
        return FlagSource.INSTANCE.get().configFlag();
    }
}
