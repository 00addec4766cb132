package listener;

/** Told when a dialog opens over a screen and when it closes. */
public interface DialogStateListener {
    void onDialogShown();

    void onDialogDismissed();
}
