/*
 * Callback that receives one boolean when a toggle changes state.
 */
package player.ui;

public interface BooleanCallback {
    void onToggle(boolean enabled);
}
