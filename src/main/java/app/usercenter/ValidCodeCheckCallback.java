/*
 * Verifies a code for the current user. Parsed user info becomes a request holding the user id and
 * the code as given. The request is posted to the PIN endpoint and the response is handled as
 * action 6. Null, empty or unparsable JSON reports a null response under action 6 without sending
 * a request.
 */
package app.usercenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.usercenter.TCLUserHelper;
import com.ralsadex.usercenter.request.ValidCodeCheckRequest;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.usercenter.response.UserInfo;

import app.http.HttpClientUtils;

import callback.ResponseCallback;

public final class ValidCodeCheckCallback implements ApiCallback {
   public final ResponseCallback callback;
   public final String validCode;
   public final TCLUserHelper userHelper;

   public ValidCodeCheckCallback(TCLUserHelper userHelper, String validCode, ResponseCallback callback) {
      super();
      this.userHelper = userHelper;
      this.validCode = validCode;
      this.callback = callback;
   }

   @Override
   public final void onResult(String userInfoJson) {
      TCLUserHelper userHelper = this.userHelper;
      String validCode = this.validCode;
      ResponseCallback callback = this.callback;
      if (!TextUtils.isEmpty(userInfoJson)) {
         UserInfo info = new Gson().fromJson(userInfoJson, UserInfo.class);
         if (info != null) {
            ValidCodeCheckRequest request = new ValidCodeCheckRequest();
            request.setUserAccount(info.getUserId());
            // The code is sent as given, not hashed, unlike the device values and email in the
            // other PIN flows.
            request.setValidCode(validCode);
            // Blocks until the response arrives, since executePost returns it directly.
            okhttp3.Response response = HttpClientUtils.executePost(UserApiUrls.pinUrl, request);
            userHelper.handleResponse(response, 6, callback);
         } else {
            userHelper.notifyCallback(6, (ActionResponse)null, callback);
         }
      } else {
         userHelper.notifyCallback(6, (ActionResponse)null, callback);
      }

   }
}
