/*
 * Runnable that starts a verification-code send: run() fetches user info through the helper and
 * passes it to a ValidCodeSendCallback, which reads the user's email from that info. The task
 * itself carries only the context and the result callback.
 */
package app.usercenter;

import android.content.Context;

import com.ralsadex.usercenter.TCLUserHelper;

import callback.ResponseCallback;

public final class ValidCodeSendTask implements Runnable {
   public final Context context;
   public final ResponseCallback callback;
   public final TCLUserHelper userHelper;

   public ValidCodeSendTask(TCLUserHelper userHelper, Context context, ResponseCallback callback) {
      super();
      this.userHelper = userHelper;
      this.context = context;
      this.callback = callback;
   }

   @Override
   public final void run() {
      TCLUserHelper userHelper = this.userHelper;
      Context context = this.context;
      ResponseCallback callback = this.callback;
      userHelper.fetchUserInfo(context, new ValidCodeSendCallback(userHelper, callback));
   }
}
