package dialog;

/**
 * The exit question of the home screen. Only its listener is used: it hears whether the user
 * chose to exit.
 */
public final class ExitDialog {
    public interface DialogListener {
        void exitIfNotLauncher(boolean exit);
    }
}
