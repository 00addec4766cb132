package flags;

/** The current feature flags that the device providers read; every flag is off and every value is 0 by default. */
public final class FlagSource {
    public static final FlagSource INSTANCE = new FlagSource();

    private final Flags flags = new Flags();

    public Flags get() {
        return flags;
    }

    /** The flag values. */
    public static final class Flags {
        public boolean boolFlag() {
            return false;
        }

        public boolean configFlag() {
            return false;
        }

        public long configValue() {
            return 0L;
        }

        public long overlayValue() {
            return 0L;
        }
    }
}
