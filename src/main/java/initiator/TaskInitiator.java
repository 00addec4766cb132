package initiator;

import android.app.Application;
import android.util.Log;

import callback.TaskListener;

import com.ralsadex.component.arch.initiator.task.LaunchTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/** Collects the start's launch tasks and hands them to a runner; one launch waits for the one before it. */
public final class TaskInitiator {
    public long delayMillis;
    public TaskListener listener;
    public Application application;
    public ArrayList<LaunchTask> tasks;
    /** Counted down when the last launch finished; none has run yet. */
    public CountDownLatch latch = new CountDownLatch(0);
    public boolean callbacksRegistered;

    /** The one initiator. */
    public static final class Holder {
        public static final TaskInitiator INSTANCE = new TaskInitiator();
    }

    public boolean containsTask(LaunchTask task) {
        for (LaunchTask t : tasks) {
            if (t.name.equals(task.name)) {
                return true;
            }
        }
        return false;
    }

    /** Each dependency must name a task of the list. */
    public void checkTasks(List<LaunchTask> list) {
        Set<String> names = new HashSet<>();
        for (LaunchTask t : list) {
            names.add(t.name);
        }
        for (LaunchTask t : list) {
            for (String dependency : t.dependencies) {
                if (!names.contains(dependency)) {
                    throw new IllegalStateException("task " + t.name + " depends on missing task " + dependency);
                }
            }
        }
    }

    public void beforeLaunch() {
        Log.d("Initiator", "launch " + tasks.size() + " tasks after " + delayMillis + " ms");
    }
}
