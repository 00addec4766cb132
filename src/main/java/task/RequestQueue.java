package task;

import java.util.ArrayList;

/**
 * Work that waits for the user-centre connection; runAll runs it once connected. State 1 means
 * the waiting work was dropped.
 */
public final class RequestQueue {
    public final ArrayList<Runnable> tasks = new ArrayList<>();
    public int state;

    public synchronized void add(Runnable task) {
        state = 0;
        tasks.add(task);
    }

    public void runAll() {
        ArrayList<Runnable> pending;
        synchronized (this) {
            pending = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable task : pending) {
            task.run();
        }
    }
}
