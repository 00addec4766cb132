package clicks;

/**
 * Told when the user clicks an ad overlay.
 */
public interface ClickCallback {
    void onClick();
}
