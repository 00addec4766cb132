/*
 * A load result a hidden browse page keeps until it is shown: the kind (1 retry, 2 columns,
 * 3 unchanged cache) and the work that applies it.
 */
package yd;

public final class PendingTask {

    public final int kind;
    public final Runnable runnable;

    private PendingTask(int kind, Runnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    public static PendingTask create(int kind, Runnable runnable) {
        return new PendingTask(kind, runnable);
    }
}
