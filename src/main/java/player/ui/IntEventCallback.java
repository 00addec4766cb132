/*
 * Callback that receives an integer progress value as it changes.
 */
package player.ui;

public interface IntEventCallback {

    void onProgress(int progressValue);
}
