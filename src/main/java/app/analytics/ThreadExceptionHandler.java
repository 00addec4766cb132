/*
 * Uncaught-exception handler for a scheduler thread that logs the throwable under the given thread
 * name through the owner's error logger. The method is synchronized, so calls on the same handler
 * are logged one at a time.
 */
package app.analytics;

public final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Scheduler owner;
    public final String threadName;

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable ex) {
        this.owner.service.getLogger().error.logWithValue(this.threadName, ex);
    }

    public ThreadExceptionHandler(Scheduler owner, String threadName) {
        super();
        this.owner = owner;
        this.threadName = threadName;
    }
}
