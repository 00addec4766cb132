/*
 * Worker thread that drains a blocking queue of PriorityTask objects for its Scheduler. It first
 * takes a permit from the owner's semaphore, then runs tasks one at a time and sets its priority
 * for each. If the queue stays empty through a 30-second wait, it gives the permit back, clears
 * its slot in the owner and ends. release, under owner.lock, undoes this start-up state once,
 * although it can be reached both on idle exit and in the finally block.
 */
package app.analytics;

import androidx.annotation.GuardedBy;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;

public final class SchedulerThread extends Thread {

    @GuardedBy("threadLifeCycleLock")
    public boolean running;
    public final BlockingQueue queue;
    public final Object lock;
    public final Scheduler owner;

    public SchedulerThread(Scheduler owner, String name, BlockingQueue queue) {
        super();

        this.running = false;
        this.owner = owner;
        Objects.requireNonNull(queue, "null reference");
        this.lock = new Object();
        this.queue = queue;
        this.setName(name);
    }

    /**
     * running acts as a done flag. The first call frees the permit, wakes waiters on owner.lock
     * and clears whichever of workerThread or networkThread points here, then sets the flag so
     * later calls do nothing.
     */
    public final void release() {
        synchronized(this.owner.lock) {
            if(!this.running) {
                owner.semaphore.release();
                owner.lock.notifyAll();
                if(this == owner.workerThread) {
                    owner.workerThread = null;
                }
                else if (this == owner.networkThread) {
                    owner.networkThread = null;
                }
                else {
                    owner.service.getLogger().error.log("Current scheduler thread is neither worker nor network");
                }

                running = true;
            }
        }
    }

    public final void logInterrupt(InterruptedException e) {
        this.owner.service.getLogger().warning.logWithValue(String.valueOf(this.getName()).concat(" was interrupted"), e);
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // Interrupts during acquire are logged and the wait is retried, so tasks never run before
        // a permit is held.
        while(acquired == false) {
            try {
                this.owner.semaphore.acquire();
                acquired = true;
            }
            catch(InterruptedException e) {
                this.logInterrupt(e);
            }

        }

        try {
            // The starting priority is kept so background tasks run at it and others at 10.
            // Priority is set before every task because the previous task may have changed it.
            int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
            while(true) {
                // poll does not block; any waiting happens below on lock.
                PriorityTask task = (PriorityTask)this.queue.poll();
                if(task != null) {
                    int priority = task.background ?  threadPriority : 10;
                    android.os.Process.setThreadPriority(priority);
                    task.run();
                }
                else {
                    synchronized(this.lock) {
                        // Rechecks before waiting, so a task that arrived after poll runs without
                        // a sleep.
                        if(this.queue.peek() == null) {
                            Objects.requireNonNull(this.owner);
                            try {
                                // wait returns after 30,000 ms, or sooner if another thread
                                // notifies this.lock.
                                this.lock.wait(30000);
                            }
                            catch(InterruptedException e) {
                                this.logInterrupt(((InterruptedException)e));
                            }
                        }
                    }

                    synchronized(this.owner.lock) {
                        // The exit is decided under owner.lock, which release also takes, so the
                        // empty check and clearing the owner's slot happen in one critical
                        // section.
                        if(this.queue.peek() == null) {
                            this.release();
                            return;
                        }
                    }
                }
            }
        }
        finally {
            // Covers exceptions that escape the loop; after an idle exit the running flag makes
            // this second call do nothing.
            this.release();
        }
    }
}
