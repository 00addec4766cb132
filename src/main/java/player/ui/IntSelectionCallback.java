/*
 * Callback notified with the new index when a selection changes.
 */
package player.ui;

public interface IntSelectionCallback {
    void onIndexChanged(int newIndex);
}
