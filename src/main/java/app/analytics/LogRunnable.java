/*
 * Carries one log result to a LogCallback on another thread. The constructor captures message,
 * code, throwable, body and extras, and run passes them on unchanged.
 */
package app.analytics;

import androidx.annotation.WorkerThread;

import java.util.Map;
import java.util.Objects;

@WorkerThread
public final class LogRunnable implements Runnable {
    public final LogCallback callback;
    public final int code;
    public final Throwable throwable;
    public final byte[] body;
    public final String message;
    public final Map extras;

    public LogRunnable(String log, LogCallback cb, int code, Throwable t, byte[] body, Map extras) {
        super();
        // Checking here makes a null callback fail when the task is built, not later on the worker
        // thread.
        Objects.requireNonNull(cb, "null reference");
        this.callback = cb;
        this.code = code;
        this.throwable = t;
        this.body = body;
        this.message = log;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The int code arrives in the callback's priority parameter.
        this.callback.onLogEvent(this.message, this.code, this.throwable, this.body, this.extras);
    }
}
