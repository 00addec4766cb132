/*
 * Runnable that starts a PIN set: run() fetches user info through the helper and passes the reply
 * to a PinSetCallback. That callback holds the device token and result callback and then posts the
 * request. Nothing is sent until run() is called.
 */
package app.usercenter;

import android.content.Context;

import com.ralsadex.usercenter.TCLUserHelper;

import callback.ResponseCallback;

public final class PinSetTask implements Runnable {
   public final Context context;
   public final String deviceToken;
   public final ResponseCallback callback;
   public final TCLUserHelper userHelper;

   public PinSetTask(TCLUserHelper userHelper, Context context, String deviceToken, ResponseCallback callback) {
      super();
      this.userHelper = userHelper;
      this.context = context;
      this.deviceToken = deviceToken;
      this.callback = callback;
   }

   @Override
   public final void run() {
      TCLUserHelper userHelper = this.userHelper;
      Context context = this.context;
      String deviceToken = this.deviceToken;
      ResponseCallback callback = this.callback;
      userHelper.fetchUserInfo(context, new PinSetCallback(userHelper, deviceToken, callback));
   }
}
