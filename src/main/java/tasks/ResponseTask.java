package tasks;

import android.app.Activity;
import android.content.Intent;

import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.ui.setting.SetPasswordActivity;

/**
 * The answer to changing the PIN: on success the screen returns with the new PIN set; otherwise
 * it offers a retry.
 */
public final class ResponseTask implements Runnable {
    public final SetPasswordActivity activity;
    public final ActionResponse response;
    public final int kind;

    public ResponseTask(SetPasswordActivity activity, ActionResponse response, int kind) {
        this.activity = activity;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.hideLoading();
        if (response != null && response.getResponseCode() == 100000 && response.isData()) {
            Intent intent = new Intent();
            intent.putExtra("is_set_password", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.showConnectionErrorDialog();
        }
    }
}
