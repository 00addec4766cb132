/*
 * A FutureTask that carries an ordering key for its scheduler's queue and logs its own failures.
 * Each task takes the next value of the shared Scheduler.taskCounter as its index. compareTo puts
 * background tasks ahead of the rest and, within the same flag, earlier indexes first.
 * setException, which FutureTask calls when the wrapped work throws, logs under the task name
 * before recording the exception.
 */
package app.analytics;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask implements Comparable {
    public final long index;
    public final boolean background;
    public final String name;
    public final Scheduler owner;

    public PriorityTask(Scheduler owner, Runnable runnable, boolean background, String name) {
        // A null result means get() returns null when the runnable finishes normally.
        super(runnable, null);
        this.owner = owner;
        this.name = name;
        this.background = background;
        this.index = Scheduler.taskCounter.getAndIncrement();
        // Reaching Long.MAX_VALUE is only logged; the task is still built with that index.
        if(index == Long.MAX_VALUE) {
            owner.service.getLogger().error.log("Tasks index overflow");
        }
    }

    public PriorityTask(Scheduler owner, Callable task, boolean background) {
        super(task);
        this.owner = owner;
        // All callable tasks share this fixed text, so their failure logs carry it instead of a
        // task name.
        this.name = "Task exception on worker thread";
        this.background = background;
        this.index = Scheduler.taskCounter.getAndIncrement();
        if(index == Long.MAX_VALUE) {
            owner.service.getLogger().error.log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(@NonNull Object other) {
        PriorityTask otherTask = (PriorityTask)other;
        int ret;
        if(this.background != otherTask.background) {
            // A background task compared with a foreground one returns -1 and sorts before it.
            ret = this.background ? -1 : 1;
        }
        else {
            if(this.index < otherTask.index) {
                ret = -1;
            }
            else if(this.index > otherTask.index) {
                ret = 1;
            }
            else {
                // Each index comes from getAndIncrement, so equal indexes are logged as an
                // internal error and treated as equal.
                this.owner.service.getLogger().internalError.logWithValue("Two tasks share the same index. index", this.index);
                ret = 0;
            }
        }

        return ret;
    }

    @Override
    public final void setException(Throwable throwable) {
        this.owner.service.getLogger().error.logWithValue(this.name, throwable);
        super.setException(throwable);
    }
}
