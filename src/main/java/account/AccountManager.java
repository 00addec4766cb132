package account;

import android.content.Context;

import com.ralsadex.usercenter.response.ActionResponse;

import java.util.HashMap;
import java.util.Map;

import app.usercenter.AccountListener;
import app.usercenter.AccountService;
import app.usercenter.UserServiceHolder;
import callback.ActionResponseListener;
import callback.ResponseCallback;
import callbacks.AccountStateListener;

/**
 * The screens' entry to the account service (the user centre, or the local PIN when there is
 * none): PIN status, set, check and change, verification code, sign-in state. Each answer goes to
 * the asking screen under its action number: 1 PIN status, 2 set, 3 check, 4 change, 5 code sent,
 * 6 code checked, 7 account e-mail.
 */
public final class AccountManager {
    private static volatile AccountManager instance;
    private final Map<UserStateListener, AccountListener> userStateListeners = new HashMap<>();

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    private AccountService service(Context context) {
        return UserServiceHolder.getInstance().getService(context);
    }

    /** The PIN actions. */
    public final AccountManager getPinManager(Context context) {
        return this;
    }

    /** The verification-code actions. */
    public final AccountManager forContext(Context context) {
        return this;
    }

    /** The PIN status action. */
    public final AccountManager getActionClient(Context context) {
        return this;
    }

    public final boolean isLoggedIn(Context context) {
        return UserServiceHolder.getInstance().isLoggedIn(context);
    }

    public final boolean isUserCenterEnabled(Context context) {
        return service(context).isLoggedIn(context);
    }

    public final void checkAccountState(Context context, AccountStateListener listener) {
        UserServiceHolder.getInstance().fetchUserInfo(context, listener);
    }

    public final void registerUserStateListener(Context context, UserStateListener listener) {
        AccountListener accountListener = new AccountListener() {
            @Override
            public void onFailure() {
                listener.onUserLogout();
            }

            @Override
            public void onSuccess() {
                listener.onUserLogin();
            }
        };
        userStateListeners.put(listener, accountListener);
        UserServiceHolder.getInstance().addAccountListener(context, accountListener);
    }

    public final void unregisterUserStateListener(Context context, UserStateListener listener) {
        AccountListener accountListener = userStateListeners.remove(listener);
        if (accountListener != null) {
            UserServiceHolder.getInstance().removeAccountListener(context, accountListener);
        }
    }

    public final void checkPasswordSet(Context context, ActionResponseListener listener) {
        service(context).requestPinStatus(callback(listener), context);
    }

    public final void setPinCode(Context context, ActionResponseListener listener, String pin) {
        service(context).setPin(callback(listener), context, pin);
    }

    public final void checkPinCode(Context context, ActionResponseListener listener, String pin) {
        service(context).sendVerificationCode(callback(listener), context, pin);
    }

    public final void changePinCode(Context context, ActionResponseListener listener, String newPin, String currentPin) {
        service(context).verifyPin(callback(listener), context, newPin, currentPin);
    }

    /** Asks for the account's e-mail, which the code is sent to. */
    public final void addListener(Context context, ActionResponseListener listener) {
        service(context).refreshUserInfo(context, callback(listener));
    }

    public final void requestCode(Context context, ActionResponseListener listener) {
        service(context).checkAccount(context, callback(listener));
    }

    public final void verifyCode(Context context, ActionResponseListener listener, String code) {
        service(context).resetPin(context, callback(listener), code);
    }

    private static ResponseCallback callback(ActionResponseListener listener) {
        return new ResponseCallback() {
            @Override
            public boolean isActive() {
                return listener.isActivityResumed();
            }

            @Override
            public void onActionResult(int actionId, ActionResponse response) {
                listener.onActionResponse(actionId, response);
            }
        };
    }
}
