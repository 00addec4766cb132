package androidx.core.location;

import contract.ResultCallback;

/**
 * Hands a loaded result to its callback on the main thread.
 */
public final class DetailRunnable implements Runnable {
    public final ResultCallback callback;
    public final Object result;
    public final int kind;

    public DetailRunnable(ResultCallback callback, Object result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        callback.onSuccess(result);
    }
}
