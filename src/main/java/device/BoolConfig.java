/*
 * Holds static boolean switches and two shared instances, and as a Provider yields the boolean
 * flag read from FlagSource.
 */
package device;

import app.analytics.Provider;
import analytics.ProviderContext;
import analytics.ProviderContexts;

import flags.FlagSource;

public final class BoolConfig implements Provider {
    public static boolean flagOne;
    public static boolean flagThree;
    public static boolean flagTwo;
    /** The log and test switches of the start (persist.sys.cyberui.log.enabled / .test.enabled). */
    public static boolean logEnabled;
    public static boolean testEnabled;
    /** VideoAdControllerFactory: VOD ads play in the content player (SinglePlayerVideoAdController). */
    public static boolean useSinglePlayer;
    public static final BoolConfig instance = new BoolConfig();
    public static final BoolConfig sharedInstance = new BoolConfig();

    /**
     * True when both arguments are the same reference, including both null, or when first is
     * non-null and equals second; objectsEqual(null, "a") is false without calling equals.
     */
    public static boolean objectsEqual(Object first, Object second) {
        if (first == second || first != null && first.equals(second)) {
            return true;
        }

        return false;
    }

    /**
     * Reads boolFlag() from the current FlagSource.INSTANCE.get() on each call, so nothing is
     * cached here.
     */
    @Override
    public Object get() {
        ProviderContext holder = ProviderContexts.DEFAULT;
        return FlagSource.INSTANCE.get().boolFlag();
    }

}
