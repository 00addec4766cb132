package listeners;

import android.content.DialogInterface;

import com.ralsadex.waterfall.overseas.ui.setting.SetPasswordActivity;

/**
 * Retry after a connection error: closes the dialog and sends the new or changed PIN again.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final SetPasswordActivity activity;

    public RetryClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if ("reset_password_type".equals(activity.passwordType)) {
            activity.submitNewPassword();
        } else {
            activity.confirmSetPassword();
        }
    }
}
