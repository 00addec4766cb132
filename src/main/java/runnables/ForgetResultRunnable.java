package runnables;

import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.ui.setting.ForgetPasswordActivity;

/**
 * Shows the account e-mail that the verification code goes to.
 */
public final class ForgetResultRunnable implements Runnable {
    public final ForgetPasswordActivity activity;
    public final ActionResponse response;
    public final int kind;

    public ForgetResultRunnable(ForgetPasswordActivity activity, ActionResponse response, int kind) {
        this.activity = activity;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.hideLoading();
        if (response != null && response.getResponseCode() == 100000) {
            activity.emailView.setText(response.getUserEmail());
        }
    }
}
