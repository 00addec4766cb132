/*
 * Dismiss listener that forwards its program to LiveSubscribeHandlerImpl.notifyDialogDismissed,
 * the same way HandlerDismissListener does, so registered listeners receive onDialogDismissed.
 */
package live.subscribe.ui;

import android.content.DialogInterface;

import jc.ProgramInfo;

public final class HandlerDismissListenerTwo implements DialogInterface.OnDismissListener {
    public final LiveSubscribeHandlerImpl handler;
    public final ProgramInfo program;

    public HandlerDismissListenerTwo(LiveSubscribeHandlerImpl handler, ProgramInfo program) {
        this.handler = handler;
        this.program = program;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        handler.notifyDialogDismissed(program);
    }
}
