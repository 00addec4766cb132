package privacy.listeners;

import te.ResultBase;
import util.TaskExecutor;
import player.video.RunnableTask;

/**
 * Hands a received pin on to a RunnableTask run through TaskExecutor.
 */
public final class ResultCallback extends ResultBase {

    @Override
    public final void onResult(String pin) {
        // mark the result as delivered before handing it on
        delivered = true;
        // The flag is set before the task is queued, so it is already true when the task runs.
        TaskExecutor.execute(new RunnableTask(this, pin, 1));
    }
}
