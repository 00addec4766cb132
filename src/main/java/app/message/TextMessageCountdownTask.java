/*
 * Counts a text message view's remaining seconds down once per run and, after reaching zero, stops
 * the view's countdown task and removes the view from its parent.
 */
package app.message;

import android.view.ViewGroup;

import app.repeat.CallbackRunnable;

import com.ralsadex.waterfall.message.view.TextMessageView;

public final class TextMessageCountdownTask implements CallbackRunnable.Task {
    public final TextMessageView messageView;

    @Override
    public final void execute() {
        TextMessageView textMessageView = this.messageView;
        int remainingSeconds = textMessageView.remainingSeconds;
        // A count of 2 becomes 1, then 0, and the third run removes the view; this task updates no
        // text on each tick.
        if (remainingSeconds > 0) {
            textMessageView.remainingSeconds = remainingSeconds - 1;
            return;
        }
        textMessageView.countdownTask.cancel();
        ViewGroup viewGroup = (ViewGroup) this.messageView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this.messageView);
        }
    }

    public TextMessageCountdownTask(TextMessageView textMessageView) {
        this.messageView = textMessageView;
    }
}
