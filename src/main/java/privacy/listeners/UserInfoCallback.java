/*
 * Handles the user-info reply for ParentalControlsFragment and picks one of four follow-ups. An
 * empty or null reply, a reply Gson turns into null, and any loginState other than "1" each post a
 * different runnable to the fragment. A loginState of "1" triggers a PIN-status request instead.
 * Whenever a UserInfo is parsed, its user id is stored on both the fragment and the LauncherApp
 * instance before the branch is chosen.
 */
package privacy.listeners;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ralsadex.usercenter.response.UserInfo;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.ui.privacy.ParentalControlsFragment;
import app.usercenter.ApiCallback;
import app.usercenter.UserServiceHolder;
import id.Logger;
import main.MainTask;
import player.ui.ChildOverflowRunnable;
import player.ui.UiRefreshRunnable;
import config2.ActionFlags;

import java.util.Objects;

public final class UserInfoCallback implements ApiCallback {
    public final ParentalControlsFragment fragment;

    @Override
    public final void onResult(String result) {
        Logger.log("ParentalControlsFragment", "User Info: " + result);
        if (!TextUtils.isEmpty(result)) {
            UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
            if (userInfo != null) {
                this.fragment.userId = userInfo.getUserId();
                String loginState = userInfo.getLoginState();
                LauncherApp.getInstance().userId = this.fragment.userId;
                Logger.log("ParentalControlsFragment", "Current Mode: " + ActionFlags.currentMode + " UserId: " + this.fragment.userId);
                // TextUtils.equals is null-safe, so a missing loginState falls through to the
                // MainTask post rather than throwing.
                if (TextUtils.equals("1", loginState)) {
                    Logger.log("ParentalControlsFragment", "getUserPinState");
                    ParentalControlsFragment parentalControlsFragment = this.fragment;
                    Objects.requireNonNull(parentalControlsFragment);
                    UserServiceHolder holder = UserServiceHolder.getInstance();
                    FragmentActivity activity = parentalControlsFragment.getActivity();
                    // The fragment's current activity is read at this moment and handed to both
                    // getService and requestPinStatus.
                    holder.getService(activity).requestPinStatus(parentalControlsFragment, activity);
                    return;
                }
                this.fragment.post(new MainTask(this, 1));
                return;
            }
            this.fragment.post(new UiRefreshRunnable(this, 3));
            return;
        }
        this.fragment.post(new ChildOverflowRunnable(this, 2));
    }

    public UserInfoCallback(ParentalControlsFragment parentalControlsFragment) {
        this.fragment = parentalControlsFragment;
    }
}
