/*
 * Account operations a user-center backend must provide: login check, user info fetch and refresh,
 * account center launch, release, and PIN set, reset, status and verification-code flows. Results
 * arrive through ResponseCallback or ApiCallback rather than return values, except for isLoggedIn
 * and buildActionResponse. AccountListener registrations are added and removed through the paired
 * methods.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ralsadex.usercenter.response.ActionResponse;

import callback.ResponseCallback;

public interface AccountService {
   void checkAccount(Context context, ResponseCallback callback);

   ActionResponse buildActionResponse(Context context, String value);

   void fetchUserInfo(@NonNull Context context, ApiCallback callback);

   boolean isLoggedIn(Context context);

   void openAccountCenter(Activity activity);

   void refreshUserInfo(Context context, ResponseCallback callback);

   void release();

   void requestPinStatus(ResponseCallback callback, Context context);

   void resetPin(Context context, ResponseCallback callback, String value);

   void sendVerificationCode(ResponseCallback callback, Context context, String value);

   void setAccountListener(AccountListener listener);

   void removeAccountListener(AccountListener listener);

   void setPin(ResponseCallback callback, Context context, String value);

   void verifyPin(ResponseCallback callback, Context context, String first, String second);
}
