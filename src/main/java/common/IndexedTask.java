package common;

import android.content.Context;

import com.ralsadex.usercenter.TCLUserHelper;

import app.usercenter.PinStatusCallback;
import callback.ResponseCallback;

/**
 * Asks, with the signed-in user, whether the account has a PIN (action 1).
 */
public final class IndexedTask implements Runnable {
    public final TCLUserHelper userHelper;
    public final Context context;
    public final ResponseCallback callback;
    public final int index;

    public IndexedTask(TCLUserHelper userHelper, Context context, ResponseCallback callback, int index) {
        this.userHelper = userHelper;
        this.context = context;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        userHelper.fetchUserInfo(context, new PinStatusCallback(userHelper, callback));
    }
}
