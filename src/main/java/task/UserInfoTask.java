package task;

import com.ralsadex.usercenter.TCLUserHelper;

import app.usercenter.ApiCallback;

/**
 * Asks for the signed-in user again once the user centre is connected.
 */
public final class UserInfoTask implements Runnable {
    public final ApiCallback callback;

    public UserInfoTask(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        TCLUserHelper helper = TCLUserHelper.getInstance();
        helper.fetchUserInfo(helper.context, callback);
    }
}
