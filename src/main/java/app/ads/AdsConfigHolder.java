package app.ads;

/**
 * Holds the video ad settings the single-player ad controller reads before it hands an ad to the
 * player.
 */
public final class AdsConfigHolder {
    private static final AdsConfigHolder INSTANCE = new AdsConfigHolder();

    public static AdsConfigHolder getInstance() {
        return INSTANCE;
    }
}
