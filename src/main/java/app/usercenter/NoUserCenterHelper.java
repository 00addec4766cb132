/*
 * Provides account operations without a user center: the PIN is stored as a hash in the
 * "sp_name_config" shared preferences under "user_local_password". Setting and resetting the PIN
 * store a hash, checking compares a hash, and status queries report whether a hash exists. Results
 * go through respond with an integer action id, and only to an active callback. isLoggedIn looks
 * up once whether the user center package is installed and enabled, and caches the answer.
 * setAccountListener keeps listeners only when that lookup has set enabled to true.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.usercenter.response.UserInfo;

import app.response.ActionCallback;
import callback.ResponseCallback;
import logging.StringBuilders;
import id.Hasher;
import id.Logger;
import id.SpUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Account service used when the user center app is not available: the PIN is kept
 * hashed in local shared preferences and account operations answer without data.
 */
public final class NoUserCenterHelper implements AccountService {

    /**
     * Volatile, so a value written on one thread is seen by reads on other threads.
     */
    public static volatile NoUserCenterHelper instance;

    /**
     * Set only by isLoggedIn from the package's enabled flag; stays false until a lookup succeeds,
     * and while false setAccountListener drops every listener.
     */
    public boolean enabled;
    /**
     * Holds AccountListener objects; add does not check for duplicates, so one listener registered
     * twice is told twice.
     */
    public final ArrayList listeners = new ArrayList();
    /**
     * Becomes true only after a successful package lookup, so a missing package leaves it false
     * and the next isLoggedIn call looks up again.
     */
    public boolean checked;

    @Override
    public final void openAccountCenter(Activity activity) {
        Logger.log("UserUHelp no user center", "login");
        // Every registered listener is told onFailure, and no account screen is opened.
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((AccountListener) iterator.next()).onFailure();
        }
    }

    @Override
    public final void sendVerificationCode(ResponseCallback actionCallback, Context context, String str) {
        Logger.log("UserUHelp no user center", "checkPinCode");
        String password = getLocalPassword(context);
        String hashed = Hasher.hash(str);
        ActionResponse actionResponse = new ActionResponse();
        actionResponse.setCode(100000);
        actionResponse.setNoUserCenter(true);
        // Data is true only when the hash of the entered string equals the stored hash exactly.
        if (password.equals(hashed)) {
            actionResponse.setData(true);
        } else {
            actionResponse.setData(false);
        }
        respond(3, actionResponse, actionCallback);
    }

    @Override
    public final void checkAccount(Context context, ResponseCallback actionCallback) {
        Logger.log("UserUHelp no user center", "sendValidCode");
        // A null response tells the caller action 5 finished with no data.
        respond(5, null, actionCallback);
    }

    @Override
    public final void resetPin(Context context, ResponseCallback actionCallback, String str) {
        Logger.log("UserUHelp no user center", "checkValidCode");
        respond(6, null, actionCallback);
    }

    @Override
    public final void verifyPin(ResponseCallback actionCallback, Context context, String str, String str2) {
        Logger.log("UserUHelp no user center", "resetPinCode");
        // Hashes the first string and overwrites any stored PIN, then reports success under action
        // id 4.
        SpUtils.put(context, "sp_name_config", "user_local_password", Hasher.hash(str));
        ActionResponse actionResponse = new ActionResponse();
        actionResponse.setCode(100000);
        actionResponse.setData(true);
        respond(4, actionResponse, actionCallback);
    }

    @Override
    public final void setAccountListener(AccountListener accountListener) {
        // A listener is kept only if it is non-null and the user center was already found enabled.
        if (accountListener != null && this.enabled) {
            this.listeners.add(accountListener);
        }
    }

    @Override
    public final void removeAccountListener(AccountListener accountListener) {
        this.listeners.remove(accountListener);
    }

    @Override
    public final void requestPinStatus(ResponseCallback actionCallback, Context context) {
        Logger.log("UserUHelp no user center", "getUserPinState");
        // Without a stored hash the caller gets action 1 with a null response; otherwise the
        // response carries data true.
        if (TextUtils.isEmpty(getLocalPassword(context))) {
            respond(1, null, actionCallback);
            return;
        }
        ActionResponse actionResponse = new ActionResponse();
        actionResponse.setCode(100000);
        actionResponse.setData(true);
        respond(1, actionResponse, actionCallback);
    }

    @Override
    public final void release() {
    }

    @Override
    public final ActionResponse buildActionResponse(Context context, String str) {
        Logger.log("UserUHelp no user center", "getPinSetStateSync");
        ActionResponse actionResponse = new ActionResponse();
        actionResponse.setCode(100000);
        // Answers directly instead of through a callback: data is true when a non-empty hash is
        // stored.
        actionResponse.setData(!TextUtils.isEmpty(getLocalPassword(context)));
        return actionResponse;
    }

    @Override
    public final void setPin(ResponseCallback actionCallback, Context context, String str) {
        Logger.log("UserUHelp no user center", "setPinCode");
        SpUtils.put(context, "sp_name_config", "user_local_password", Hasher.hash(str));
        ActionResponse actionResponse = new ActionResponse();
        actionResponse.setCode(100000);
        actionResponse.setData(true);
        respond(2, actionResponse, actionCallback);
    }

    @Override
    public final boolean isLoggedIn(Context context) {
        // After one successful lookup, later calls return the cached flag without asking the
        // PackageManager.
        if (this.checked) {
            StringBuilders.logBuilder(android.support.v4.media.e_2.a("return isUserCenterEnable: "), this.enabled, "UserUHelp no user center");
            return this.enabled;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // NameNotFoundException leaves enabled and checked unchanged, so with no earlier
            // lookup the result is false.
            this.enabled = packageManager.getApplicationInfo("com.ralsadex.usercenter", 0).enabled;
            this.checked = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuilders.logBuilder(android.support.v4.media.e_2.a("isUserCenterEnable: "), this.enabled, "UserUHelp no user center");
        return this.enabled;
    }

    @Override
    public final void refreshUserInfo(Context context, ResponseCallback actionCallback) {
        Logger.log("UserUHelp no user center", "getUserEmail");
        respond(7, null, actionCallback);
    }

    @Override
    public final void fetchUserInfo(@NonNull Context context, ApiCallback apiCallback) {
        Logger.log("UserUHelp no user center", "getUserInfo");
        UserInfo userInfo = new UserInfo();
        // The result is a UserInfo with login state "1", turned into JSON and handed to
        // apiCallback on the calling thread.
        userInfo.setLoginState("1");
        String json = new Gson().toJson(userInfo);
        apiCallback.onResult(json);
    }

    public final String getLocalPassword(Context context) {
        // Returns "" when no PIN has been stored; mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences("sp_name_config", 0).getString("user_local_password", "");
    }

    public final void respond(int i, ActionResponse actionResponse, ActionCallback actionCallback) {
        // A null or inactive callback gets nothing, and the result is not kept for later.
        if (actionCallback != null && actionCallback.isActive()) {
            actionCallback.onActionResult(i, actionResponse);
        }
    }

}
