/*
 * Runnable that applies an asynchronous result to one of two activities, chosen by kind. Kind 0
 * restores the episode grid's selection from a list, and any other value shows a
 * ForgetPasswordActivity's account email or asks the user to bind one. activity and payload are
 * cast to the types kind implies, and the views they touch require the main thread.
 */
package episode.select;

import android.text.TextUtils;
import android.util.Log;

import dialog.ConfirmDialog;

import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectActivity;
import com.ralsadex.waterfall.overseas.ui.setting.ForgetPasswordActivity;

import java.util.List;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final BaseActivity activity;
    public final Object payload;

    public UiUpdateTask(BaseActivity activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EpisodeSelectActivity episodeSelectActivity = (EpisodeSelectActivity) activity;
                List list = (List) payload;
                // The activity maps the list to a grid position, and the selection listener is
                // attached only after that position has been set.
                int positionWithRow = episodeSelectActivity.findSelectedPosition(list);
                episodeSelectActivity.episodeGridView.setSelectedPosition(positionWithRow);
                episodeSelectActivity.episodeGridView.addOnChildViewHolderSelectedListener(episodeSelectActivity.episodeSelectedListener);
                break;
            default:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) activity;
                ActionResponse actionResponse = (ActionResponse) payload;
                forgetPasswordActivity.hideLoading();
                // A null response only logs; hideLoading has already run.
                if (actionResponse == null) {
                    Log.d("ForgetPasswordActivity", "getUserEmail: fail");
                    break;
                } else {
                    String userEmail = actionResponse.getUserEmail();
                    // With no email on the account, a confirm dialog shows the bind-mailbox
                    // message.
                    if (TextUtils.isEmpty(userEmail)) {
                        String message = forgetPasswordActivity.getString(R.string.bind_mailbox);
                        ConfirmDialog dialog = new ConfirmDialog(forgetPasswordActivity);
                        dialog.message = message;
                        if (!TextUtils.isEmpty(null)) {
                            dialog.positiveText = null;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            dialog.negativeText = null;
                        }
                        dialog.setNegativeBtnClickListener(null);
                        dialog.setPositiveBtnClickListener(null);
                        dialog.show();
                    } else if (userEmail.contains("@")) {
                        // Mask the local part of the address, keeping at most its first three characters.
                        String[] split = userEmail.split("@");
                        // Example: local part abcdef is shown as abc*****, and ab as ab*****, each
                        // followed by @ and the domain.
                        if (split[0].length() > 3) {
                            forgetPasswordActivity.emailView.setText(split[0].substring(0, 3) + "*****@" + split[1]);
                            break;
                        } else {
                            forgetPasswordActivity.emailView.setText(split[0] + "*****@" + split[1]);
                            break;
                        }
                    }
                }
                break;
        }
    }
}
