/*
 * Drives a message dialog's countdown and, in a second role, forwards row selection from an EPG
 * row presenter selector. The single target field is cast to whichever type the called method
 * needs, so each instance serves only the role matching the object it was built with: execute
 * needs a MessageDialog, onChildSelected an EPGRowPresenterSelector2.
 */
package app.message;

import android.app.Activity;

import androidx.leanback.widget.BaseGridView;

import app.repeat.CallbackRunnable;

import jc.ChannelItem;

import com.ralsadex.waterfall.overseas.live2.adapter.EPGListRowPresenter2;
import com.ralsadex.waterfall.overseas.live2.adapter.EPGRowPresenterSelector2;

/**
 * Shared callback: the target is a message dialog for the countdown or a
 * row presenter selector for row selection.
 */
public final class DialogCountdownTask implements CallbackRunnable.Task, EPGListRowPresenter2.OnRowSelectedListener {
    public final Object dialog;

    @Override
    public final void onChildSelected(int i, BaseGridView baseGridView, ChannelItem channelItem) {
        // Forwarding is skipped while the selector has no listener set.
        EPGListRowPresenter2.OnRowSelectedListener onRowSelectedListener = ((EPGRowPresenterSelector2) this.dialog).rowSelectedListener;
        if (onRowSelectedListener != null) {
            onRowSelectedListener.onChildSelected(i, baseGridView, channelItem);
        }
    }

    @Override
    public final void execute() {
        // Each run shows the current count and then decrements it; starting from 3 the text reads
        // 3s, 2s, 1s, and the fourth run finds 0, stops the task and closes the dialog.
        if (((MessageDialog) this.dialog).countdownSeconds > 0) {
            MessageDialog messageDialog = (MessageDialog) this.dialog;
            messageDialog.countDownText.setText(messageDialog.countdownSeconds + "s");
            MessageDialog messageDialog2 = (MessageDialog) this.dialog;
            messageDialog2.countdownSeconds = messageDialog2.countdownSeconds - 1;
            return;
        }
        ((MessageDialog) this.dialog).countdownTask.cancel();
        // Dismissal is skipped only when the dialog's context is an activity that is already
        // destroyed.
        if (!(((MessageDialog) this.dialog).getContext() instanceof Activity) || !((Activity) ((MessageDialog) this.dialog).getContext()).isDestroyed()) {
            ((MessageDialog) this.dialog).dismiss();
        }
    }

    public DialogCountdownTask(Object dialog) {
        this.dialog = dialog;
    }
}
