/*
 * Runnable that begins a PIN reset: run() asks the user helper for user info and gives the reply
 * to a PinResetCallback. That callback carries the device signature, token and result callback.
 * The fields are set once in the constructor, so running the task again repeats the same request.
 */
package app.usercenter;

import android.content.Context;

import com.ralsadex.usercenter.TCLUserHelper;

import callback.ResponseCallback;

public final class PinResetTask implements Runnable {
   public final Context context;
   public final String signature;
   public final String token;
   public final ResponseCallback callback;
   public final TCLUserHelper userHelper;

   public PinResetTask(TCLUserHelper userHelper, Context context, String signature, String token, ResponseCallback callback) {
      super();
      this.userHelper = userHelper;
      this.context = context;
      this.signature = signature;
      this.token = token;
      this.callback = callback;
   }

   @Override
   public final void run() {
      TCLUserHelper userHelper = this.userHelper;
      Context context = this.context;
      String signature = this.signature;
      String token = this.token;
      ResponseCallback callback = this.callback;
      userHelper.fetchUserInfo(context, new PinResetCallback(userHelper, signature, token, callback));
   }
}
