package messages;

import android.widget.Toast;

import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.setting.ForgetPasswordActivity;

/**
 * The answer to sending a verification code: when it is sent, the resend countdown starts;
 * otherwise the user can ask again at once.
 */
public final class ForgetMessageRunnable implements Runnable {
    public final ForgetPasswordActivity activity;
    public final ActionResponse response;
    public final int kind;

    public ForgetMessageRunnable(ForgetPasswordActivity activity, ActionResponse response, int kind) {
        this.activity = activity;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.hideLoading();
        if (response != null && response.getResponseCode() == 100000) {
            activity.handler.post(activity.countdownRunnable);
        } else {
            Toast.makeText(activity, activity.getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
            activity.getCodeView.setEnabled(true);
        }
    }
}
