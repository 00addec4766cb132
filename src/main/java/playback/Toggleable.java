/*
 * Marks something that can be switched; isEnabled defaults to true.
 */
package playback;

public interface Toggleable {
    default boolean isEnabled() {
        return true;
    }
}
