/*
 * Turns the user-info response into the login decision. An empty response, an unparsed user or a
 * user with an empty id runs the not-logged-in runnable. Otherwise the user is stored on the data
 * source before the logged-in runnable runs, so code started by that runnable can read the user
 * id.
 */
package payment;

import android.text.TextUtils;

import app.usercenter.ApiCallback;
import com.ralsadex.waterfall.overseas.bean.user.UserInfo;
import helper.JsonParser;

public final class UserInfoCallback implements ApiCallback {
    public final PaymentDataSource dataSource;
    public final Runnable loggedIn;
    public final Runnable notLoggedIn;

    /**
     * Same argument order as LoginCheckTask: the first runnable is the not-logged-in branch.
     */
    public UserInfoCallback(PaymentDataSource paymentDataSource, Runnable runnable, Runnable runnable2) {
        this.dataSource = paymentDataSource;
        this.notLoggedIn = runnable;
        this.loggedIn = runnable2;
    }

    @Override
    public final void onResult(String response) {
        PaymentDataSource dataSource = this.dataSource;
        Runnable notLoggedIn = this.notLoggedIn;
        Runnable loggedIn = this.loggedIn;
        if (dataSource == null) {
            throw null;
        } else {
            if (TextUtils.isEmpty(response)) {
                notLoggedIn.run();
                return;
            }
            UserInfo userInfo = (UserInfo) JsonParser.fromJson(response, UserInfo.class);
            if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                notLoggedIn.run();
            } else {
                dataSource.userInfo = userInfo;
                loggedIn.run();
            }
        }
    }
}
