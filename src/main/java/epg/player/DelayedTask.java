/*
 * Runnable that forwards run to an optional callback and does nothing while none is set.
 */
package epg.player;

public abstract class DelayedTask implements Runnable {
    public Callback2 callback;

    @Override
    public void run() {
        Callback2 callback = this.callback;
        if (this.callback != null) {
            callback.execute();
        }
    }

    public interface Callback2 {
        void execute();
    }
}
