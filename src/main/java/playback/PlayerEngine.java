/*
 * The app's shared player as PlayerProvider hands it out: what the home screen does with it is
 * release it.
 */
package playback;

public interface PlayerEngine {
    void release();
}
