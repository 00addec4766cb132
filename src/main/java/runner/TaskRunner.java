package runner;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import callback.TaskListener;

import com.ralsadex.component.arch.initiator.task.LaunchTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/** Runs launch tasks on the main thread after a delay, each after the tasks it depends on, then opens the latch. */
public final class TaskRunner {
    private final List<LaunchTask> tasks;

    public TaskRunner(ArrayList<LaunchTask> tasks) {
        this.tasks = tasks;
    }

    public void run(CountDownLatch latch, long delayMillis, TaskListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                runInOrder(listener);
            } finally {
                latch.countDown();
                listener.onLaunchFinished();
            }
        }, delayMillis);
    }

    private void runInOrder(TaskListener listener) {
        Set<String> done = new HashSet<>();
        List<LaunchTask> pending = new ArrayList<>(tasks);
        while (!pending.isEmpty()) {
            LaunchTask next = null;
            for (LaunchTask task : pending) {
                if (done.containsAll(task.dependencies)) {
                    next = task;
                    break;
                }
            }
            if (next == null) {
                throw new IllegalStateException("launch tasks depend on each other: " + pending);
            }
            long start = SystemClock.uptimeMillis();
            next.runnable.run();
            pending.remove(next);
            done.add(next.name);
            listener.onTaskFinished(next, SystemClock.uptimeMillis() - start);
        }
    }
}
