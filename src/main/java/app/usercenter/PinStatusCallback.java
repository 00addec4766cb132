/*
 * Queries PIN status for the current user. Parsed user info yields a request carrying only the
 * user id, which is posted to the PIN endpoint; the response is handled as action 1. Empty JSON
 * reports a null response under action 1. The post runs on the thread that delivers the JSON,
 * since executePost returns the response directly.
 */
package app.usercenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.usercenter.TCLUserHelper;
import com.ralsadex.usercenter.request.PinStatusRequest;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.usercenter.response.UserInfo;

import app.http.HttpClientUtils;

import callback.ResponseCallback;

public final class PinStatusCallback implements ApiCallback {
   public final ResponseCallback callback;
   public final TCLUserHelper userHelper;

   public PinStatusCallback(TCLUserHelper userHelper, ResponseCallback callback) {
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
            PinStatusRequest request = new PinStatusRequest();
            request.setUserAccount(info.getUserId());
            // All PIN flows post to the same pinUrl; only the request object differs.
            okhttp3.Response response = HttpClientUtils.executePost(UserApiUrls.pinUrl, request);
            userHelper.handleResponse(response, 1, callback);
         }
      } else {
         userHelper.notifyCallback(1, (ActionResponse)null, callback);
      }

   }
}
