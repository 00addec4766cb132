/*
 * Listener told separately when playback starts and when it stops.
 */
package player.ui;

public interface PlayerStateListener {
    void onPlayStarted();
    void onPlayStopped();
}
