/*
 * Shared empty task; AuthState submits it to the executor after billing setup finishes.
 */
package payment;

public final class NoOpRunnable implements java.lang.Runnable {
    public static final NoOpRunnable INSTANCE;

    static {
        NoOpRunnable noOpRunnable = new NoOpRunnable();
        INSTANCE = noOpRunnable;
    }

    @Override
    public final void run() {
    }
}
