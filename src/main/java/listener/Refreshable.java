/*
 * Single no-argument callback for anything that can be told to refresh.
 */
package listener;

public interface Refreshable {
    void refresh();
}
