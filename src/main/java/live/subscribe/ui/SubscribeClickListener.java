/*
 * Handles the main button of LiveProgramSubscribeDialog. When dialog.subscribed is true, it
 * subscribes dialog.program through the app's LiveSubscribeHandler; otherwise it cancels that
 * subscription. The outcome goes to the dialog's optional listener and into a toast, the button
 * type is stored with setBtnType, and the dialog is dismissed at the end in both paths.
 */
package live.subscribe.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.AppStrings;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import live.subscribe.ui.LiveSubscribeHandler;

import java.util.Arrays;

import config2.ConfigCache;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribeClickListener implements View.OnClickListener {
    
    public final LiveProgramSubscribeDialog dialog;
    
    /**
     * Constructor for the SubscribeClickListener class.
     *
     * @param dialog The LiveProgramSubscribeDialog instance to be associated with this click listener.
     */
    public SubscribeClickListener(LiveProgramSubscribeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        LiveProgramSubscribeDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        
        if (dialog.subscribed) {
            // subscribe program
            long result = LauncherApp.getInstance().playerHelper.subscribe(dialog.program);
            // The result from subscribe picks the outcome. Any value of 0 or more counts as
            // success; -2 shows the count-limit toast. Any other negative value shows no toast and
            // skips the callback, but SUBSCRIBE is still stored below.
            if (result >= 0) {
                ConflictButtonCallback conflictButtonCallback = dialog.listener;
                if (conflictButtonCallback != null) {
                    conflictButtonCallback.onSubscribeButtonClick(
                            true, LiveSubscribeHandler.SubscribeBtnType.SUBSCRIBE
                    );
                }
                
                Context context = dialog.getContext();
                String successText = AppStrings.get(R.string.live_subscribe_success_remind);
                String format = String.format(successText, Arrays.copyOf(new Object[]{dialog.program != null ? dialog.program.title : null}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                Toast.makeText(context, format, Toast.LENGTH_SHORT).show();
            } else if (result == -2) {
                Context context2 = dialog.getContext();
                String limitText = AppStrings.get(R.string.live_subscribe_count_limit_remind);
                ConfigCache instance = ConfigCache.INSTANCE;
                // The limit shown comes from the cached config; with no config or no subscribe
                // section, the format argument is null.
                ConfigInfo configInfo = ConfigCache.config;
                ConfigInfo.LiveSubscribeConfig liveSubscribeConfig = configInfo != null ? configInfo.getLiveSubscribeConfig() : null;
                String format2 = String.format(limitText, Arrays.copyOf(new Object[]{liveSubscribeConfig != null ? liveSubscribeConfig.getMaxSubscribeCount() : null}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                Toast.makeText(context2, format2, Toast.LENGTH_SHORT).show();
            }
            dialog.setBtnType(LiveSubscribeHandler.SubscribeBtnType.SUBSCRIBE);
        } else {
            // unbook program
            dialog.setBtnType(LiveSubscribeHandler.SubscribeBtnType.UN_BOOK);
            // The cancel result is not checked; the callback and toast always follow.
            LauncherApp.getInstance().playerHelper.cancelSubscribe(dialog.program);
            ConflictButtonCallback conflictButtonCallback2 = dialog.listener;
            if (conflictButtonCallback2 != null) {
                conflictButtonCallback2.onSubscribeButtonClick(true, LiveSubscribeHandler.SubscribeBtnType.UN_BOOK);
            }
            
            Context context3 = dialog.getContext();
            String unbookText = AppStrings.get(R.string.live_subscribe_unbook_toast);
            String format3 = String.format(unbookText, Arrays.copyOf(new Object[]{dialog.program != null ? dialog.program.title : null}, 1));
            Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
            Toast.makeText(context3, format3, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
    
}
