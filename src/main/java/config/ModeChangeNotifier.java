package config;

/**
 * Standard (101) or kids (102) mode changed.
 */
public final class ModeChangeNotifier {
    public interface ModeChangeCallback {
        void onModeChanged(int newMode, boolean isRetry);
    }
}
