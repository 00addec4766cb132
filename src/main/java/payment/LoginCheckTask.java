/*
 * Runs on the executor to fetch the current user, handing the result to a UserInfoCallback that
 * stores the user and runs one of the two runnables.
 */
package payment;

import com.ralsadex.waterfall.overseas.LauncherApp;

import app.usercenter.UserServiceHolder;

public final class LoginCheckTask implements Runnable {
    public final PaymentDataSource dataSource;
    public final Runnable loggedIn;
    public final Runnable notLoggedIn;

    /**
     * The first runnable is the not-logged-in branch; PaymentDataSource.checkLogin swaps its own
     * arguments when building this, so its first argument ends up as loggedIn.
     */
    public LoginCheckTask(PaymentDataSource paymentDataSource, Runnable runnable, Runnable runnable2) {
        this.dataSource = paymentDataSource;
        this.notLoggedIn = runnable;
        this.loggedIn = runnable2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PaymentDataSource paymentDataSource = this.dataSource;
        Runnable runnable = this.notLoggedIn;
        Runnable runnable2 = this.loggedIn;
        paymentDataSource.getClass();
        UserServiceHolder.getInstance().fetchUserInfo(LauncherApp.getInstance().application, new UserInfoCallback(paymentDataSource, runnable, runnable2));
    }
}
