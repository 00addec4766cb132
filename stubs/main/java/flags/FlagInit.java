package flags;

/**
 * Marks that the flag source is set up; reading INSTANCE loads it.
 */
public final class FlagInit {
    public static final FlagInit INSTANCE = new FlagInit();

    private FlagInit() {
    }
}
