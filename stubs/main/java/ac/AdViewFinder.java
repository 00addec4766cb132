/*
 * Finds the ad blocks of a browse page and fills them; stop ends that while a video ad plays.
 */
package ac;

public interface AdViewFinder {
    void stop();
}
