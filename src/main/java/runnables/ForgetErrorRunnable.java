package runnables;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.setting.ForgetPasswordActivity;

/**
 * The answer to checking the verification code: a right code returns to the PIN screen to set a
 * new PIN; a wrong one is refused and cleared.
 */
public final class ForgetErrorRunnable implements Runnable {
    public final ForgetPasswordActivity activity;
    public final ActionResponse response;
    public final int kind;

    public ForgetErrorRunnable(ForgetPasswordActivity activity, ActionResponse response, int kind) {
        this.activity = activity;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.hideLoading();
        if (response != null && response.getResponseCode() == 100000 && response.isData()) {
            Intent intent = new Intent();
            intent.putExtra("extra_password_type", "forget_password_type");
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Toast.makeText(activity, activity.getString(R.string.verification_code_incorrect), Toast.LENGTH_SHORT).show();
            activity.pinView.setText("");
            activity.pinView.requestFocus();
        }
    }
}
