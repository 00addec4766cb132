/*
 * Callback that receives a single String of text when invoked.
 */
package player.ui;

public interface StringCallback {
    void onText(String text);
}
