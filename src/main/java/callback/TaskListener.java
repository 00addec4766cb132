package callback;

import android.util.Log;

import com.ralsadex.component.arch.initiator.task.LaunchTask;

/** Hears the launch tasks of the start run; the default one logs them. */
public class TaskListener {
    public static final TaskListener INSTANCE = new TaskListener();

    public void onTaskFinished(LaunchTask task, long costMillis) {
        Log.d("Initiator", "task " + task.name + " done in " + costMillis + " ms");
    }

    public void onLaunchFinished() {
        Log.d("Initiator", "launch tasks done");
    }
}
