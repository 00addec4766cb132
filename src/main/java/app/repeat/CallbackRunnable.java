/*
 * Runnable base that runs its Task callback each time it runs, and does nothing while the callback
 * is null.
 */
package app.repeat;

/**
 * Base callback runnable for repeating task
 */
public abstract class CallbackRunnable implements Runnable {

    public Task callback;

    @Override public void run() {
        if (callback != null) {
            callback.execute();
        }
    }

    public interface Task {
        void execute();
    }
}
