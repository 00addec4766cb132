package callbacks;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.usercenter.response.UserInfo;

import account.UserStateListener;
import app.usercenter.ApiCallback;
import util.TaskExecutor;

/**
 * Turns the account service's user record into a sign-in or sign-out of the screen, on the main
 * thread. Login state "1" counts as signed in.
 */
public final class AccountStateListener implements ApiCallback {
    public final UserStateListener listener;

    public AccountStateListener(UserStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(String userInfoJson) {
        UserInfo info = TextUtils.isEmpty(userInfoJson) ? null : new Gson().fromJson(userInfoJson, UserInfo.class);
        if (info != null && "1".equals(info.getLoginState())) {
            TaskExecutor.executeOnMain(listener::onUserLogin);
        } else {
            TaskExecutor.executeOnMain(listener::onUserLogout);
        }
    }
}
