package reporter;

/**
 * Sends the events of the ad BI SDK; nothing is sent while the user's GDPR answer is not given.
 */
public abstract class BaseReporter {
    public boolean gdprOpen = true;

    public void prepare() {
    }

    public abstract void report(String message);
}
