package modelisteners;

import android.content.DialogInterface;

import com.ralsadex.waterfall.overseas.ui.setting.MoviesModeActivity;

import app.usercenter.UserServiceHolder;

/**
 * Sign in: closes the dialog and opens the account centre.
 */
public final class LoginPositiveListener implements DialogInterface.OnClickListener {
    public final MoviesModeActivity activity;

    public LoginPositiveListener(MoviesModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UserServiceHolder.getInstance().openAccountCenter(activity);
    }
}
