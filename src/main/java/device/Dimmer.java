/*
 * A dimming callback: implementers must supply dimTitle, while dimBg does nothing unless
 * overridden.
 */
package device;

public interface Dimmer {
    void dimTitle();
    default void dimBg() {}
}
