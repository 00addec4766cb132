package shared;

import java.util.function.Supplier;

/**
 * Stand-in for the feature flags that the app read from a remote flag service, which is not
 * rebuilt here: both flags keep their default, off.
 */
public final class FlagHolder {
    public interface Flags {
        Object primaryFlag();

        Object secondaryFlag();
    }

    private static final Flags DEFAULTS = new Flags() {
        @Override
        public Object primaryFlag() {
            return Boolean.FALSE;
        }

        @Override
        public Object secondaryFlag() {
            return Boolean.FALSE;
        }
    };

    public static Supplier<Flags> supplier = () -> DEFAULTS;

    private FlagHolder() {
    }
}
