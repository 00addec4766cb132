/*
 * Runnable that applies an asynchronous result to one of two screens, chosen by kind. Kind 0 shows
 * the episode dialog's error state for an exception, and any other value handles a
 * ForgetPasswordActivity's verification-code response. target and payload are cast to the types
 * that kind implies, so a mismatched pair throws ClassCastException in run. It changes views and
 * finishes an activity, so it must run on the main thread.
 */
package episode.select;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.episodeSelect.EpisodeSelectDialog;
import com.ralsadex.waterfall.overseas.ui.setting.ForgetPasswordActivity;

import java.io.IOException;

public final class ErrorOrResultTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the dialog error, anything else for the code check.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    public ErrorOrResultTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Hides loading both through hideLoading and by setting the loading view itself to
                // GONE, then reveals the error view.
                EpisodeSelectDialog episodeSelectDialog = (EpisodeSelectDialog) target;
                Exception exception = (Exception) payload;
                episodeSelectDialog.hideLoading();
                View loadingView = episodeSelectDialog.loadingView;
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                View errorView = episodeSelectDialog.errorView;
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
                // IOException and its subclasses show the network message. Any other exception,
                // such as an IllegalStateException carrying "Server error", shows the data-failure
                // message.
                if (exception instanceof IOException) {
                    TextView textView = episodeSelectDialog.errorTextView;
                    if (textView != null) {
                        textView.setText(R.string.network_error);
                    }
                } else {
                    TextView errorTextView = episodeSelectDialog.errorTextView;
                    if (errorTextView != null) {
                        errorTextView.setText(R.string.fail_to_obtain_mode_data);
                    }
                }
                break;
            default:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) target;
                ActionResponse actionResponse = (ActionResponse) payload;
                forgetPasswordActivity.hideLoading();
                // A null response only logs; hideLoading has already run above.
                if (actionResponse == null) {
                    Log.d("ForgetPasswordActivity", "checkValidCode: fail");
                    break;
                } else {
                    // Code 100000 with a true data flag means the code was accepted; the activity
                    // returns RESULT_OK with the password type extra.
                    if (actionResponse.getResponseCode() == 100000 && actionResponse.isData()) {
                        Log.d("ForgetPasswordActivity", "checkValidCode: success");
                        Intent intent = new Intent();
                        intent.putExtra("extra_password_type", "forget_password_type");
                        forgetPasswordActivity.setResult(Activity.RESULT_OK, intent);
                        forgetPasswordActivity.finish();
                    } else if (100019 == actionResponse.getResponseCode()) {
                        Toast expiredToast = Toast.makeText(forgetPasswordActivity, forgetPasswordActivity.getString(R.string.code_has_expired), Toast.LENGTH_SHORT);
                        expiredToast.show();
                    } else if (100020 == actionResponse.getResponseCode()) {
                        Toast reEnterToast = Toast.makeText(forgetPasswordActivity, forgetPasswordActivity.getString(R.string.re_enter_code), Toast.LENGTH_SHORT);
                        reEnterToast.show();
                    }
                    break;
                }
        }
    }
}
