package callbacks;

import contract.ResultCallback;

/**
 * Tells a callback on the main thread that its request failed.
 */
public final class FailureRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public FailureRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        callback.onFailure();
    }
}
