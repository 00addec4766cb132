package runner;

import subscribe.SubscribeDialog;

/**
 * Runs a task after a subscribe dialog's slide-out: kind 2 dismisses the dialog, then runs the
 * task.
 */
public final class PostedAction implements Runnable {
    public final Object target;
    public final Runnable task;
    public final int kind;

    public PostedAction(Object target, Runnable task, int kind) {
        this.target = target;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        SubscribeDialog.dismissAndRun((SubscribeDialog) target, task);
    }
}
