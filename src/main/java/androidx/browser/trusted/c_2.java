package androidx.browser.trusted;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.setting.SetPasswordActivity;

/**
 * The answer to checking the entered PIN. A right PIN either opens the new-PIN step (change) or
 * returns to the caller in standard mode (verify); a wrong one is refused and cleared.
 */
public final class c_2 implements Runnable {
    public final SetPasswordActivity activity;
    public final ActionResponse response;
    public final int kind;

    public c_2(SetPasswordActivity activity, ActionResponse response, int kind) {
        this.activity = activity;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.hideLoading();
        if (response == null) {
            activity.showConnectionErrorDialog();
        } else if (response.getResponseCode() == 100000 && response.isData()) {
            if ("reset_password_type".equals(activity.passwordType)) {
                activity.titleView.setText(activity.getString(R.string.mode_set_a_new_password));
                activity.pinView.setVisibility(View.GONE);
                activity.forgotPasswordView.setVisibility(View.GONE);
                activity.confirmPasswordView.setVisibility(View.VISIBLE);
                activity.confirmPasswordView.requestFocus();
            } else {
                Intent intent = new Intent();
                intent.putExtra("is_set_password", true);
                intent.putExtra("current_mode", 101);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.pin_incorrect), Toast.LENGTH_SHORT).show();
            activity.pinView.setText("");
        }
    }
}
