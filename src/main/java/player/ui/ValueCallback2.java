/*
 * Generic callback that receives one value of type T.
 */
package player.ui;

public interface ValueCallback2<T> {

    void onValue(T value);
}
