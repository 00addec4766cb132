/*
 * Second step of a PIN reset. Once user-info JSON arrives, it parses the user and builds a reset
 * request with the user id and the hashed device signature and token. It posts the request to the
 * PIN endpoint and passes the response to the helper under action code 4. Empty or unparsable JSON
 * reports a null response under the same code and sends nothing.
 */
package app.usercenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.usercenter.TCLUserHelper;
import com.ralsadex.usercenter.request.PinResetRequest;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.usercenter.response.UserInfo;

import app.http.HttpClientUtils;

import callback.ResponseCallback;

import id.Hasher;

public final class PinResetCallback implements ApiCallback {
   public final String deviceSignature;
   public final String deviceToken;
   public final ResponseCallback callback;
   public final TCLUserHelper userHelper;

   public PinResetCallback(TCLUserHelper userHelper, String deviceSignature, String deviceToken, ResponseCallback callback) {
      super();
      this.userHelper = userHelper;
      this.deviceSignature = deviceSignature;
      this.deviceToken = deviceToken;
      this.callback = callback;
   }

   @Override
   public final void onResult(String userInfoJson) {
      TCLUserHelper userHelper = this.userHelper;
      String deviceSignature = this.deviceSignature;
      String deviceToken = this.deviceToken;
      ResponseCallback callback = this.callback;
      if (!TextUtils.isEmpty(userInfoJson)) {
         UserInfo info = new Gson().fromJson(userInfoJson, UserInfo.class);
         if (info != null) {
            PinResetRequest request = new PinResetRequest();
            request.setUserAccount(info.getUserId());
            // Both device values go through Hasher.hash first; the raw strings are not put in the
            // request.
            request.setDeviceSignature(Hasher.hash(deviceSignature));
            request.setDeviceToken(Hasher.hash(deviceToken));
            // executePost returns the response directly, so this thread waits for the request
            // before handleResponse runs.
            okhttp3.Response response = HttpClientUtils.executePost(UserApiUrls.pinUrl, request);
            userHelper.handleResponse(response, 4, callback);
         } else {
            userHelper.notifyCallback(4, (ActionResponse)null, callback);
         }
      } else {
         userHelper.notifyCallback(4, (ActionResponse)null, callback);
      }

   }
}
