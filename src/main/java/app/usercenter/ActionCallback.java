/*
 * Turns fetched user-info JSON into an action-7 result. When the JSON parses to user info, it
 * notifies the helper with a success response carrying the user's email; otherwise it notifies
 * with a null response.
 */
package app.usercenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.usercenter.TCLUserHelper;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.usercenter.response.UserInfo;
import com.ralsadex.waterfall.overseas.middleware.widget.CustomVerticalGridView;

import callback.ResponseCallback;

public final class ActionCallback implements ApiCallback, CustomVerticalGridView.ChildSelectedListener {
   /**
    * Held as Object and cast in onResult, so this must be the user helper and callback must be a
    * ResponseCallback, or the casts throw.
    */
   public final Object userHelper;
   public final Object callback;

   public ActionCallback(Object userHelper, Object callback) {
      super();
      this.userHelper = userHelper;
      this.callback = callback;
   }

   @Override
   public final void onResult(String userInfoJson) {
      TCLUserHelper userHelper = (TCLUserHelper)this.userHelper;
      ResponseCallback callback = (ResponseCallback)this.callback;
      // Null or empty JSON skips parsing; Gson can also return null, so both failure branches
      // report the same null response.
      if (!TextUtils.isEmpty(userInfoJson)) {
         UserInfo info = new Gson().fromJson(userInfoJson, UserInfo.class);
         if (info != null) {
            userHelper.notifyCallback(7, ActionResponse.create(100000, true, info.getEmail()), callback);
         } else {
            userHelper.notifyCallback(7, (ActionResponse)null, callback);
         }
      } else {
         userHelper.notifyCallback(7, (ActionResponse)null, callback);
      }

   }
}
