/*
 * Handles the watch button of LiveProgramSubscribeDialog: stores WATCH_CURRENT_SHOW as the button
 * type, dismisses the dialog, then tells the optional listener, passing false as the first
 * argument.
 */
package live.subscribe.ui;

import android.view.View;

import live.subscribe.ui.LiveSubscribeHandler;
import kotlin.jvm.internal.Intrinsics;

public final class WatchShowClickListener implements View.OnClickListener {
    
    public final LiveProgramSubscribeDialog dialog;
    
    /**
     * Constructor for the WatchShowClickListener class.
     *
     * @param dialog The LiveProgramSubscribeDialog instance to be associated with this click listener.
     */
    public WatchShowClickListener(LiveProgramSubscribeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        LiveProgramSubscribeDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        
        LiveSubscribeHandler.SubscribeBtnType subscribeBtnType = LiveSubscribeHandler.SubscribeBtnType.WATCH_CURRENT_SHOW;
        dialog.setBtnType(subscribeBtnType);
        dialog.dismiss();
        ConflictButtonCallback conflictButtonCallback = dialog.listener;
        
        // The callback runs after dismiss here, so the dialog is already closing when the listener
        // hears of the click.
        if (conflictButtonCallback != null) {
            conflictButtonCallback.onSubscribeButtonClick(false, subscribeBtnType);
        }
    }
    
}
