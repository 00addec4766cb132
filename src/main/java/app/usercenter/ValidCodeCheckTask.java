/*
 * Runnable that starts a code check: run() fetches user info through the helper and passes the
 * reply to a ValidCodeCheckCallback. The identifier field is what that callback sends as the code
 * to verify, so it must hold the code value.
 */
package app.usercenter;

import android.content.Context;

import com.ralsadex.usercenter.TCLUserHelper;

import callback.ResponseCallback;

public final class ValidCodeCheckTask implements Runnable {
   public final Context context;
   public final String identifier;
   public final ResponseCallback callback;
   public final TCLUserHelper userHelper;

   public ValidCodeCheckTask(TCLUserHelper userHelper, Context context, String identifier, ResponseCallback callback) {
      super();
      this.userHelper = userHelper;
      this.context = context;
      this.identifier = identifier;
      this.callback = callback;
   }

   @Override
   public final void run() {
      TCLUserHelper userHelper = this.userHelper;
      Context context = this.context;
      String identifier = this.identifier;
      ResponseCallback callback = this.callback;
      userHelper.fetchUserInfo(context, new ValidCodeCheckCallback(userHelper, identifier, callback));
   }
}
