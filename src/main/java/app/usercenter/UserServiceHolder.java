/*
 * Process-wide entry point for account calls: it picks an AccountService on first use and forwards
 * each call to it. If the user is logged in at that moment, the user helper is used; otherwise a
 * shared NoUserCenterHelper is used. The choice is cached, so a later login or logout does not
 * switch the service.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.usercenter.TCLUserHelper;

import callback.ResponseCallback;

public final class UserServiceHolder {
   /**
    * volatile so that the double-checked lock in getInstance publishes a fully built holder to
    * other threads.
    */
   public static volatile UserServiceHolder instance;
   public AccountService service;

   public static UserServiceHolder getInstance() {
      if (instance == null) {
         synchronized (UserServiceHolder.class) {
            if (instance == null) {
               instance = new UserServiceHolder();
            }
         }
      }

      return instance;
   }

   /**
    * The login check runs only while service is null; later calls return the cached choice. The
    * NoUserCenterHelper singleton is created lazily under a class lock, with the same double check
    * as getInstance.
    */
   public final AccountService getService(Context context) {
      if (this.service == null) {
         if (TCLUserHelper.getInstance().isLoggedIn(context)) {
            this.service = TCLUserHelper.getInstance();
         } else {
            if (NoUserCenterHelper.instance == null) {
               synchronized (NoUserCenterHelper.class) {
                  if (NoUserCenterHelper.instance == null) {
                     NoUserCenterHelper.instance = new NoUserCenterHelper();
                  }
               }
            }
            this.service = NoUserCenterHelper.instance;
         }
      }

      return this.service;
   }

   public final void addAccountListener(Context context, AccountListener listener) {
      getService(context).setAccountListener(listener);
   }

   public final void fetchUserInfo(@NonNull Context context, ApiCallback callback) {
      getService(context).fetchUserInfo(context, callback);
   }

   public final boolean isLoggedIn(Context context) {
      return getService(context).isLoggedIn(context);
   }

   /**
    * An Activity is a Context, so it also serves to select the service.
    */
   public final void openAccountCenter(Activity activity) {
      getService(activity).openAccountCenter(activity);
   }

   public final void removeAccountListener(Context context, AccountListener listener) {
      getService(context).removeAccountListener(listener);
   }

   public final void sendVerificationCode(ResponseCallback callback, Context context, String value) {
      getService(context).sendVerificationCode(callback, context, value);
   }
}
