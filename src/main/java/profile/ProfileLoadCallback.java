package profile;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.usercenter.TCLUserHelper;
import com.ralsadex.usercenter.request.PinResetRequest;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.usercenter.response.UserInfo;

import app.http.HttpClientUtils;
import app.usercenter.ApiCallback;
import app.usercenter.UserApiUrls;
import callback.ResponseCallback;
import id.Hasher;

/**
 * With the signed-in user, asks the server whether the entered PIN is the account's PIN
 * (action 3).
 */
public final class ProfileLoadCallback implements ApiCallback {
    public final TCLUserHelper userHelper;
    public final String pin;
    public final ResponseCallback callback;

    public ProfileLoadCallback(TCLUserHelper userHelper, String pin, ResponseCallback callback) {
        this.userHelper = userHelper;
        this.pin = pin;
        this.callback = callback;
    }

    @Override
    public final void onResult(String userInfoJson) {
        UserInfo info = TextUtils.isEmpty(userInfoJson) ? null : new Gson().fromJson(userInfoJson, UserInfo.class);
        if (info == null) {
            userHelper.notifyCallback(3, (ActionResponse) null, callback);
            return;
        }
        PinResetRequest request = new PinResetRequest();
        request.setUserAccount(info.getUserId());
        request.setDeviceSignature("");
        request.setDeviceToken(Hasher.hash(pin));
        userHelper.handleResponse(HttpClientUtils.executePost(UserApiUrls.pinUrl, request), 3, callback);
    }
}
