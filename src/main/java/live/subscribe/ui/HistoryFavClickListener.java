/*
 * Handles one click in one of two ways, chosen by mode. Mode 0 treats target as a
 * SubscribeConflictDialog and replaces its original subscription with its current program; any
 * other mode treats target as a HistoryOrFavFragment and clears all of its history or favourite
 * entries. target is cast without checks, so it must match the mode. The dialog path uses the
 * LiveSubscribeHandler held by LauncherApp and reports REPLACE to the dialog's optional callback.
 * The fragment path posts the clear to the presenter's handler, shows a toast and sends a BI
 * report.
 */
package live.subscribe.ui;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.AppStrings;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import live.subscribe.ui.LiveSubscribeHandler;
import com.ralsadex.waterfall.overseas.ui.personal.HistoryOrFavFragment;

import history2.HistoryClearTask;
import history2.PersonalDataLoader;
import jc.ProgramInfo;
import utils.ToastHelper;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryFavClickListener implements View.OnClickListener {
    
    public final Object target;
    public final int mode;
    
    /**
     * Constructor for the HistoryFavClickListener class.
     *
     * @param target The target object to be associated with this click listener. Can be a HistoryOrFavFragment or a SubscribeConflictDialog.
     * @param mode The mode of the click listener. Mode 0 represents a SubscribeConflictDialog and any other mode represents a HistoryOrFavFragment.
     */
    public HistoryFavClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                SubscribeConflictDialog dialog = (SubscribeConflictDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                LiveSubscribeHandler playerHelper = LauncherApp.getInstance().playerHelper;
                ProgramInfo programInfo = dialog.originProgram;
                ProgramInfo programInfo2 = dialog.currentProgram;
                
                // The original program is cancelled before the current one is subscribed. Neither
                // result is checked, so the success toast below appears regardless.
                playerHelper.cancelSubscribe(programInfo);
                playerHelper.subscribe(programInfo2);
                
                ConflictButtonCallback conflictButtonCallback = dialog.listener;
                // The callback receives true and REPLACE before the same type is stored on the
                // dialog with setBtnType.
                if (conflictButtonCallback != null) {
                    conflictButtonCallback.onSubscribeButtonClick(true, LiveSubscribeHandler.SubscribeBtnType.REPLACE);
                }
                dialog.setBtnType(LiveSubscribeHandler.SubscribeBtnType.REPLACE);
                dialog.dismiss();
                
                Context context = dialog.getContext();
                String successText = AppStrings.get(R.string.live_subscribe_success_remind);
                
                // The only format argument is the current program's title, or null when the dialog
                // has no current program.
                String format = String.format(successText, Arrays.copyOf(new Object[]{
                        dialog.currentProgram != null ? dialog.currentProgram.title : null}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                
                Toast.makeText(context, format, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                HistoryOrFavFragment historyOrFavFragment = (HistoryOrFavFragment) target;
                int i = HistoryOrFavFragment.initialIndex;

                // With no presenter attached the click does nothing, and the fragment does not
                // even leave delete mode.
                if (historyOrFavFragment.presenter != null) {
                    historyOrFavFragment.setDeleteMode(false);
                    // The presenter must be a PersonalDataLoader; any other presenter type throws
                    // ClassCastException here.
                    PersonalDataLoader liveHistoryManager = (PersonalDataLoader) historyOrFavFragment.presenter;
                    Application application = LauncherApp.getInstance().application;
                    boolean isHistory = historyOrFavFragment.isHistory;
                    // The clear runs later as a HistoryClearTask on the loader's handler, and
                    // isHistory tells it which list to clear. Handler.post only enqueues the task,
                    // so the toast appears before the clear has run.
                    liveHistoryManager.handler.post(new HistoryClearTask(liveHistoryManager, isHistory));
                    if (historyOrFavFragment.isHistory) {
                        ToastHelper.makeText(historyOrFavFragment.getContext(), R.string.history_delete_tips).show();
                    } else {
                        ToastHelper.makeText(historyOrFavFragment.getContext(), R.string.favorites_delete_tips).show();
                    }
                    // bi report: delete all history/favorite
                    String user_action = "3C313D952D";
                    // Reports the delete-all action with action type 1 and result "true", whatever
                    // the outcome of the posted clear.
                    int action_type = 1;
                    String action_ret = "true";
                    BIReporter.formatParamsAndReport(user_action, action_type, new String[]{action_ret});
                }
            }
        }
    }
    
}
