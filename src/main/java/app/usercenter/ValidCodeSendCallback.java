/*
 * Requests a verification code. Parsed user info yields a request with the user id and the hashed
 * email taken from that same info. The request is posted to the PIN endpoint and the response is
 * handled as action 5. Null, empty or unparsable JSON reports a null response under action 5.
 */
package app.usercenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.usercenter.TCLUserHelper;
import com.ralsadex.usercenter.request.ValidCodeSendRequest;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.usercenter.response.UserInfo;

import app.http.HttpClientUtils;

import callback.ResponseCallback;

import id.Hasher;

public final class ValidCodeSendCallback implements ApiCallback {
   public final ResponseCallback callback;
   public final TCLUserHelper userHelper;

   public ValidCodeSendCallback(TCLUserHelper userHelper, ResponseCallback callback) {
      super();
      this.userHelper = userHelper;
      this.callback = callback;
   }

   @Override
   public final void onResult(String userInfoJson) {
      TCLUserHelper userHelper = this.userHelper;
      ResponseCallback callback = this.callback;
      if (!TextUtils.isEmpty(userInfoJson)) {
         UserInfo info = new Gson().fromJson(userInfoJson, UserInfo.class);
         if (info != null) {
            ValidCodeSendRequest request = new ValidCodeSendRequest();
            request.setUserAccount(info.getUserId());
            // The email comes from the fetched user info, not from the caller, so the task needs
            // no address argument.
            request.setUserEmail(Hasher.hash(info.getEmail()));
            // Runs the POST on the current thread and waits for its response.
            okhttp3.Response response = HttpClientUtils.executePost(UserApiUrls.pinUrl, request);
            userHelper.handleResponse(response, 5, callback);
         } else {
            userHelper.notifyCallback(5, (ActionResponse)null, callback);
         }
      } else {
         userHelper.notifyCallback(5, (ActionResponse)null, callback);
      }

   }
}
