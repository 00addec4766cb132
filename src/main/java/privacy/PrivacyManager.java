package privacy;

/** Holds the one screen that wants to hear about changes of the privacy status. */
public final class PrivacyManager {
    public interface StatusListener {
    }

    private static final PrivacyManager INSTANCE = new PrivacyManager();
    public StatusListener statusListener;

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }
}
