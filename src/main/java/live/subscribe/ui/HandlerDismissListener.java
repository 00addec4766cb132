/*
 * Dialog dismiss listener that hands the program it was built with to
 * LiveSubscribeHandlerImpl.notifyDialogDismissed, which calls onDialogDismissed on every
 * registered listener.
 */
package live.subscribe.ui;

import android.content.DialogInterface;

import jc.ProgramInfo;

public final class HandlerDismissListener implements DialogInterface.OnDismissListener {
    public final LiveSubscribeHandlerImpl handler;
    public final ProgramInfo program;

    public HandlerDismissListener(LiveSubscribeHandlerImpl handler, ProgramInfo program) {
        this.handler = handler;
        this.program = program;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        handler.notifyDialogDismissed(program);
    }
}
