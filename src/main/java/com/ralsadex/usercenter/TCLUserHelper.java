/*
 * Gives the app access to an external user-center service through a bound AIDL interface, plus a
 * few direct HTTP calls. Callers enter through fetchUserInfo or openAccountCenter. When the binder
 * is not alive, these call initUserService, which records whether the user-center package is
 * enabled, binds with the shared connection and registers for login and logout broadcasts. Tasks
 * queued in the RequestQueue before the bind completes run once onServiceConnected succeeds, and
 * are dropped on disconnect or release. The state field, the cached token and the listener list
 * are shared by all these paths, and most account operations are handed to TaskExecutor as task
 * objects holding this helper.
 */
package com.ralsadex.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ralsadex.usercenter.request.PinStatusRequest;
import com.ralsadex.usercenter.response.ActionResponse;

import aidl.IUserCenterListener;
import aidl.IUserCenterService;
import app.response.ActionCallback;
import callback.ResponseCallback;
import common.IndexedTask;
import dialog.RemindDialog;
import util.TaskExecutor;
import app.http.HttpClientUtils;
import task.LoginTask;
import task.RequestQueue;
import task.UserInfoTask;
import app.usercenter.AccountListener;
import app.usercenter.AccountService;
import app.usercenter.ActionTask;
import app.usercenter.ApiCallback;
import app.usercenter.PinResetTask;
import app.usercenter.PinSetTask;
import app.usercenter.ProfileLoadTask;
import app.usercenter.UserApiUrls;
import app.usercenter.ValidCodeCheckTask;
import app.usercenter.ValidCodeSendTask;
import logging.LogHelper;

import id.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Singleton that binds to the com.ralsadex.usercenter service, queues work until it connects, and
 * listens for its login and logout broadcasts. The Context is kept as the application context, so
 * the static instance does not hold an Activity.
 */
public class TCLUserHelper extends BroadcastReceiver implements AccountService {

    @SuppressLint("StaticFieldLeak")
    public static volatile TCLUserHelper instance = null;

    public enum State {
        STATE_CONNECTING,
        STATE_CONNECTED,
        STATE_DISCONNECT,
        STATE_UNSET
    }

    public final UserServiceConnection serviceConnection;
    /**
     * Raw list of AccountListener objects, iterated and cast in onReceive for each login or logout
     * broadcast.
     */
    public final ArrayList listeners;
    /**
     * Holds tasks added while the service is not bound; onServiceConnected runs them all, while
     * disconnect and release clear them without running them.
     */
    public RequestQueue requestQueue;
    public Context context;
    /**
     * Token and its timestamp, used by the 12-hour reuse check in fetchUserInfo; either broadcast
     * handled in onReceive sets it back to null.
     */
    public UserInfo2 cachedUserInfo;
    /**
     * Guards the one-time package lookup; once true, isLoggedIn returns userCenterEnabled without
     * asking PackageManager again.
     */
    public boolean enabledChecked;
    public boolean userCenterEnabled;
    public IUserCenterService userService;
    /**
     * Volatile because it is written from binder callbacks as well as from caller threads.
     */
    public volatile State state;

    private TCLUserHelper() {
        listeners = new ArrayList();
        state = State.STATE_UNSET;
        serviceConnection = new UserServiceConnection();
        requestQueue = new RequestQueue();
    }

    /**
     * Double-checked locking; the field is volatile, so readers outside the lock see a fully built
     * instance, and the lock in the inner check keeps two threads from each building an instance.
     */
    public static TCLUserHelper getInstance() {
        if (instance == null) {
            synchronized (TCLUserHelper.class) {
                if (instance == null) {
                    instance = new TCLUserHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void setAccountListener(AccountListener listener) {
        // A listener is kept only once userCenterEnabled is true, and that flag stays false until
        // isLoggedIn or initUserService has run, so a listener added earlier is dropped.
        // Duplicates are not checked, and a listener added twice is notified twice.
        if (listener != null && userCenterEnabled) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeAccountListener(AccountListener listener) {
        listeners.remove(listener);
    }

    @Override
    public ActionResponse buildActionResponse(Context context, String account) {
        PinStatusRequest pinRq = new PinStatusRequest();
        pinRq.setUserAccount(account);
        okhttp3.Response response = HttpClientUtils.executePost(UserApiUrls.pinUrl, pinRq);
        ActionResponse actionResponse = null;
        if (response != null) {
            if (response.code() == 200) {
                try {
                    String jsonString;
                    if ((jsonString = response.body().string()) != null) {
                        Gson mGson = new Gson();
                        actionResponse = mGson.fromJson(jsonString, ActionResponse.class);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            response.close();
        }
        return actionResponse;
    }

    @Override
    public void release() {
        // Going back to STATE_UNSET lets the next fetchUserInfo or openAccountCenter call bind
        // again. Queued tasks are discarded without running, as in onServiceDisconnected.
        state = State.STATE_UNSET;
        listeners.clear();
        userService = null;
        RequestQueue queue = requestQueue;
        queue.tasks.clear();
        queue.state = 1;
        // unbindService and unregisterReceiver throw if nothing was bound or registered, so both
        // are wrapped separately, so a failure in the first call does not skip the second.
        if (context != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                context.unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so that the next public call stores a fresh application context.
            context = null;
        }
    }

    /**
     * Each account operation from here on only wraps its arguments and this helper in a task
     * object and hands it to TaskExecutor. It returns at once, and the result arrives through the
     * callback.
     */
    @Override
    public void sendVerificationCode(ResponseCallback response, Context context, String param) {
        TaskExecutor.execute(new ProfileLoadTask(this, context, param, response));
    }

    @Override
    public void checkAccount(Context context, ResponseCallback response) {
        TaskExecutor.execute(new ValidCodeSendTask(this, context, response));
    }

    @Override
    public void resetPin(Context context, ResponseCallback response, String param) {
        TaskExecutor.execute(new ValidCodeCheckTask(this, context, param, response));
    }

    @Override
    public void verifyPin(ResponseCallback callback, Context context, String account, String pin) {
        TaskExecutor.execute(new PinResetTask(this, context, account, pin, callback));
    }

    @Override
    public void refreshUserInfo(Context context, ResponseCallback response) {
        TaskExecutor.execute(new ActionTask(this, context, response));
    }

    @Override
    public void requestPinStatus(ResponseCallback response, Context context) {
        TaskExecutor.execute(new IndexedTask(this, context, response,1));
    }


    @Override
    public void setPin(ResponseCallback response, Context context, String params) {
        TaskExecutor.execute(new PinSetTask(this, context, params, response));
    }

    /**
     * Token plus the time it was stored, in milliseconds comparable with System.currentTimeMillis.
     */
    public static final class UserInfo2 {
        public String token;
        public long timestamp;
    }

    @Override
    public void openAccountCenter(Activity activity) {
        if (context == null) {
            context = activity.getApplicationContext();
        }

        // The isBinderAlive check catches a service proxy that is still stored after the remote
        // process has died.
        boolean serviceOn = userService != null && userService.asBinder().isBinderAlive();
        if (serviceOn) {
            try {
                userService.openLogin(activity.getPackageName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogHelper.appendAndLog(e_2.a("Login, state : ").append(state).append(", enable : "), userCenterEnabled, "TCLUserHelper");
            if (state != State.STATE_CONNECTING && state != State.STATE_CONNECTED) {
                // Here isLoggedIn reports whether the package is enabled. The LoginTask is queued
                // only then, and runs from runAll once the connection succeeds.
                if (isLoggedIn(context)) {
                    RequestQueue queue = requestQueue;
                    queue.add(new LoginTask());
                }
                initUserService(activity.getApplicationContext());
            }
            // Read after initUserService, which has filled in userCenterEnabled by the time this
            // runs.
            if (!userCenterEnabled) {
                Context applicationContext = activity.getApplicationContext();
                PackageInfo pi = null;
                try {
                    pi = applicationContext.getPackageManager().getPackageInfo("com.google.android.apps.tv.launcherx", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // If the launcher package queried above is installed, the dedicated remind layout
                // is shown with no message. Otherwise the default layout shows the
                // uc_unavailable_remind text.
                if (pi != null) {
                    int layoutId = R.layout.layout_amati_user_center_remind;
                    RemindDialog comingSoonDialog = new RemindDialog(activity);
                    // A resource id of 0 means no layout, so the dialog's default is used.
                    if (layoutId == 0) {
                        layoutId = RemindDialog.defaultLayoutId;
                    }
                    comingSoonDialog.layoutId = layoutId;
                    comingSoonDialog.message = null;
                    comingSoonDialog.show();
                } else {
                    String aboutString = activity.getResources().getString(R.string.uc_unavailable_remind);
                    // Every occurrence of "2." is removed from the text, not just the first.
                    aboutString = aboutString.replace("2.", "");
                    RemindDialog comingSoonDialog = new RemindDialog(activity);
                    int layoutId = RemindDialog.defaultLayoutId;
                    comingSoonDialog.layoutId = layoutId;
                    comingSoonDialog.message = aboutString;
                    comingSoonDialog.show();
                }
            }
        }
    }


    @Override
    public boolean isLoggedIn(Context context) {
        // After one successful lookup, the cached flag is returned and PackageManager is not asked
        // again.
        if (enabledChecked) {
            LogHelper.appendAndLog(e_2.a("return isUserCenterEnable: "), userCenterEnabled, "TCLUserHelper");
            return userCenterEnabled;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Despite its name, this method reports whether the com.ralsadex.usercenter app is
            // installed and enabled, not whether a user is signed in.
            userCenterEnabled = packageManager.getApplicationInfo("com.ralsadex.usercenter", 0).enabled;
            // Set only when the lookup succeeds, so a missing package leaves userCenterEnabled
            // false and repeats the lookup on the next call.
            enabledChecked = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogHelper.appendAndLog(e_2.a("isUserCenterEnable: "), userCenterEnabled, "TCLUserHelper");
        return userCenterEnabled;
    }

    @Override
    public void fetchUserInfo(@NonNull Context context, ApiCallback apiCallback) {
        boolean tokenUseable;
        Logger.log("TCLUserHelper", "Get user info : " + apiCallback);
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        boolean serviceOn = userService != null && userService.asBinder().isBinderAlive();
        if (serviceOn) {
            try {
                if (cachedUserInfo == null || TextUtils.isEmpty(cachedUserInfo.token)) {
                    tokenUseable = false;
                } else {
                    UserInfo2 info = cachedUserInfo;
                    Objects.requireNonNull(info);
                    // a cached token is reused for up to 12 hours
                    tokenUseable = System.currentTimeMillis() - info.timestamp <= 43200000L;
                }

                if (tokenUseable) {
                    apiCallback.onResult(cachedUserInfo.token);
                } else {
                    if (userService != null) {
                        RequestQueue queue = requestQueue;
                        queue.add(new UserInfoTask(apiCallback));
                        userService.requestUserInfo();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                // A failed remote call resets state and answers the caller with a null token, so
                // the callback still fires exactly once.
                state = State.STATE_UNSET;
                apiCallback.onResult(null);
            }
        } else {
            Logger.log("TCLUserHelper", "service hasn't init, getUserInfo will do after init. : " + userCenterEnabled + ", state : " + state);
            // While a bind is pending, the task is queued but no second bind is started. The task
            // is queued only when the user center is enabled; otherwise the caller gets a null token.
            if (state != State.STATE_CONNECTED) {
                // Uses this.context, which is set at the top of this method when still null.
                if (isLoggedIn(this.context)) {
                    RequestQueue queue = requestQueue;
                    queue.add(new UserInfoTask(apiCallback));
                } else {
                    apiCallback.onResult(null);
                }
                if (state != State.STATE_CONNECTING) {
                    initUserService(context);
                }
            }
        }
    }

    /**
     * Calls notifyCallback exactly once. For HTTP 200 it passes the body parsed into an
     * ActionResponse, or null if the body string is null. For a null response, any other status or
     * an IOException while reading, it passes null.
     */
    public final void handleResponse(okhttp3.Response response, int action, ActionCallback callback) {
        ActionResponse actionResponse;
        if (response != null) {
            if (response.code() == 200) {
                try {
                    String jsonString = response.body().string();
                    if (jsonString != null) {

                        Gson mGson = new Gson();
                        actionResponse = mGson.fromJson(jsonString, ActionResponse.class);
                    } else {
                        actionResponse = null;
                    }

                    notifyCallback(action, actionResponse, callback);
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyCallback(action, null, callback);
                }

                return;
            }
            response.close();
        }
        notifyCallback(action, null, callback);
    }

    /**
     * Sets STATE_CONNECTING before binding, so concurrent callers treat the bind as pending and do
     * not start another; a failed bind goes back to STATE_UNSET. When the package is not enabled,
     * no bind happens and state stays STATE_CONNECTING. Later fetchUserInfo calls then answer null
     * without calling this method again.
     */
    public final void initUserService(Context context) {
        Logger.log("TCLUserHelper", "init user service");
        state = State.STATE_CONNECTING;
        this.context = context.getApplicationContext();
        boolean statusChanged = enabledChecked;
        if (!statusChanged) {
            statusChanged = enabledChecked;
            if (!statusChanged) {
                // enabledChecked is forced true here even if the lookup threw, so later isLoggedIn
                // calls return this cached result without retrying.
                userCenterEnabled = isLoggedIn(context);
                this.enabledChecked = true;
                LogHelper.appendAndLog(e_2.a("initUserCenterStatus isUserCenterEnable: "), userCenterEnabled, "TCLUserHelper");
            }
        }
        if (userCenterEnabled) {
            Intent intent = new Intent();
            intent.setPackage("com.ralsadex.usercenter");
            intent.setAction("com.ralsadex.usercenter.UserCenterService");
            try {
                // flag 1 is Context.BIND_AUTO_CREATE
                if (!context.bindService(intent, serviceConnection, 1)) {
                    // bindService returning false leaves nothing pending, so the next caller is
                    // allowed to try again.
                    state = State.STATE_UNSET;
                }
            } catch (Throwable throwable) {
                Log.v("TCLUserHelper", throwable.toString());
                state = State.STATE_UNSET;
            }
            if (this.context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.ralsadex.usercenter.userloginsucess");
                intentFilter.addAction("com.ralsadex.usercenter.logoutSuccess");
                try {
                    // Unregistering first means repeated calls leave a single registration of this
                    // receiver.
                    this.context.unregisterReceiver(this);
                } catch (IllegalArgumentException e) {
                    // not registered yet
                }
                this.context.registerReceiver((BroadcastReceiver) this, intentFilter);
            }
        }
    }

    /**
     * The result is delivered only to a non-null callback whose isActive returns true; otherwise
     * it is dropped without any notice.
     */
    public final void notifyCallback(int action, ActionResponse response, ActionCallback callback) {
        if (callback != null) {
            if (callback.isActive()) {
                callback.onActionResult(action, response);
            }
        }
    }

    /**
     * Binder stub handed to the service through registerCallback on each connection, holding a
     * reference back to this helper.
     */
    public static final class UserCenterCallback extends IUserCenterListener.Stub {
        public final TCLUserHelper userHelper;

        public UserCenterCallback(TCLUserHelper userHelper) {
            this.userHelper = userHelper;
        }
    }

    private final class UserServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.log("TCLUserHelper", "connect user center service");
            // State becomes STATE_CONNECTED before the callback is registered. If registerCallback
            // throws, state drops to STATE_UNSET and runAll is skipped, so queued tasks stay in
            // the queue.
            state = State.STATE_CONNECTED;
            // use the local implementation when in-process, otherwise a remote proxy
            IUserCenterService connected;
            if (service == null) {
                connected = null;
            } else {
                // An in-process binder returns the local IUserCenterService object; otherwise the
                // binder is wrapped in a Proxy.
                IInterface localInterface = service.queryLocalInterface("com.ralsadex.usercenter.aidl.IUserCenterService");
                connected = localInterface instanceof IUserCenterService
                        ? (IUserCenterService) localInterface
                        : new IUserCenterService.Stub.Proxy(service);
            }
            userService = connected;
            try {
                userService.registerCallback(new UserCenterCallback(TCLUserHelper.this));
                requestQueue.runAll();
            } catch (RemoteException e) {
                e.printStackTrace();
                Logger.log("TCLUserHelper", "connect user center service error ");
                state = State.STATE_UNSET;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.log("TCLUserHelper", "disconnect user service");
            // With STATE_DISCONNECT and no service, the next fetchUserInfo or openAccountCenter
            // call starts a new bind. Pending tasks are cleared here, not run.
            state = State.STATE_DISCONNECT;
            userService = null;
            RequestQueue queue = requestQueue;
            queue.tasks.clear();
            queue.state = 1;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("TCLUserHelper", "onReceive loginStateChange:" + intent);
        // A null intent or an empty action is ignored, so neither the cache nor the listeners
        // change.
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                Objects.requireNonNull(action);
                AccountListener listener;
                // Both broadcasts clear the cached token. Login calls onSuccess and logout calls
                // onFailure on each listener. The login case falls through to the empty default.
                switch (action) {
                    case "com.ralsadex.usercenter.logoutSuccess":
                        cachedUserInfo = null;
                        for (Object o : listeners) {
                            listener = (AccountListener) o;
                            listener.onFailure();
                        }
                        return;
                    case "com.ralsadex.usercenter.userloginsucess":
                        cachedUserInfo = null;
                        for (Object o : listeners) {
                            listener = (AccountListener) o;
                            listener.onSuccess();
                        }
                    default:
                }
            }
        }
    }
}
