package app.analytics;

/** The flag source in use; none here, the flags keep their defaults. */
public final class FlagSources {
    public static FlagSource source;

    private FlagSources() {
    }
}
