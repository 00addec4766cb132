/*
 * Holds the user that the login check stores; checkLogin runs its first runnable when logged in
 * and its second otherwise.
 */
package payment;

import com.ralsadex.waterfall.overseas.bean.user.UserInfo;

import util.TaskExecutor;

public final class PaymentDataSource {
    public UserInfo userInfo = null;

    public final void checkLogin(Runnable runnable, Runnable runnable2) {
        TaskExecutor.execute(new LoginCheckTask(this, runnable2, runnable));
    }
}
