/*
 * Runnable that fetches user info through the user helper and passes the reply, with the stored
 * identifier and result callback, to a ProfileLoadCallback. That callback, from another package,
 * decides what to do with the JSON; this task only starts the fetch when run() is called.
 */
package app.usercenter;

import android.content.Context;

import com.ralsadex.usercenter.TCLUserHelper;

import callback.ResponseCallback;

import profile.ProfileLoadCallback;

public final class ProfileLoadTask implements Runnable {
   public final Context context;
   public final String identifier;
   public final ResponseCallback callback;
   public final TCLUserHelper userHelper;

   public ProfileLoadTask(TCLUserHelper userHelper, Context context, String identifier, ResponseCallback callback) {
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
      userHelper.fetchUserInfo(context, new ProfileLoadCallback(userHelper, identifier, callback));
   }
}
