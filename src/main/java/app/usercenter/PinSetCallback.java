/*
 * Handles the user-info JSON for a PIN set. A parsed user yields a request with the user id and
 * the hashed device token. The request is posted to the PIN endpoint and the response is handed to
 * the helper as action 2. Null, empty or unparsable JSON reports a null response under action 2
 * and sends no request.
 */
package app.usercenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.usercenter.TCLUserHelper;
import com.ralsadex.usercenter.request.PinSetRequest;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.usercenter.response.UserInfo;

import app.http.HttpClientUtils;

import callback.ResponseCallback;

import id.Hasher;

public final class PinSetCallback implements ApiCallback {
   public final String deviceToken;
   public final ResponseCallback callback;
   public final TCLUserHelper userHelper;

   public PinSetCallback(TCLUserHelper userHelper, String deviceToken, ResponseCallback callback) {
      super();
      this.userHelper = userHelper;
      this.deviceToken = deviceToken;
      this.callback = callback;
   }

   @Override
   public final void onResult(String userInfoJson) {
      TCLUserHelper userHelper = this.userHelper;
      String deviceToken = this.deviceToken;
      ResponseCallback callback = this.callback;
      if (!TextUtils.isEmpty(userInfoJson)) {
         UserInfo info = new Gson().fromJson(userInfoJson, UserInfo.class);
         if (info != null) {
            PinSetRequest request = new PinSetRequest();
            request.setUserAccount(info.getUserId());
            // Only the hashed token is sent; unlike a reset, no device signature is included.
            request.setDeviceToken(Hasher.hash(deviceToken));
            // The call returns the response itself, so onResult blocks until the request finishes.
            okhttp3.Response response = HttpClientUtils.executePost(UserApiUrls.pinUrl, request);
            userHelper.handleResponse(response, 2, callback);
         } else {
            userHelper.notifyCallback(2, (ActionResponse)null, callback);
         }
      } else {
         userHelper.notifyCallback(2, (ActionResponse)null, callback);
      }

   }
}
