/*
 * Whether the home shows its ad blocks and ad rows. Ads are on unless switched off for the
 * session.
 */
package wb;

public final class AdSettingsManager {

    private static final AdSettingsManager INSTANCE = new AdSettingsManager();

    private boolean disabled;

    private AdSettingsManager() {
    }

    public static AdSettingsManager getInstance() {
        return INSTANCE;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isEnabled() {
        return !disabled;
    }

    public boolean isAdEnabled() {
        return !disabled;
    }
}
