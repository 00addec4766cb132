/*
 * Shows one of three panels for parental controls: sign-in (state 0), off (state 1) or on (state
 * 2). Modes 101 and 102 match off and on. The fragment registers as an AccountListener when its
 * views are built and unregisters when they are destroyed. onResume requests user info through
 * UserInfoCallback, and onActionResult for action 1 records whether a parental password exists and
 * posts an UpdateStateTask. Switching on without a password, or switching off with one, goes
 * through SetPasswordActivity with request code 101; the result is handled in onActivityResult.
 */
package com.ralsadex.waterfall.overseas.ui.privacy;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import callback.ResponseCallback;
import app.usercenter.AccountListener;
import app.usercenter.UserServiceHolder;

import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.ui.setting.SetPasswordActivity;
import com.ralsadex.waterfall.overseas.widget.privacy.TextWithIconView;

import id.Logger;

import privacy.listeners.ParentalFirstPairFocusListener;
import privacy.listeners.ParentalFocusListener;
import privacy.listeners.ParentalSecondPairFocusListener;
import privacy.listeners.UserInfoCallback;

import mvp.BasePresenter;

import config2.ActionFlags;

import tasks.UpdateStateTask;

public class ParentalControlsFragment extends BaseFragment implements View.OnClickListener,
        AccountListener, ResponseCallback {
    private static final String TAG = "ParentalControlsFragment";
    public LinearLayout offContainer;
    public LinearLayout onContainer;
    public LinearLayout signInContainer;
    public TextWithIconView signIn;
    public RelativeLayout offToggle;
    public RelativeLayout onToggle;
    public TextView offDescriptions;
    public TextView onDescriptions;
    public TextView offState;
    public TextView onState;
    /**
     * Starts true so the first onResume fetches user info; onSuccess sets it again so the next
     * resume fetches once more.
     */
    public boolean needsRefresh = true;
    /**
     * Set true in onResume and onSuccess and false in onDestroyView; isActive returns it.
     */
    public boolean loggedIn;
    public boolean hasSetPassword;
    /**
     * Holds 101 or 102; 101 goes with the off panel (state 1) and 102 with the on panel (state 2).
     */
    public int currentMode;
    public String userId;

    @Override
    public int getLayoutId() {
        return R.layout.parental_controls_layout;
    }

    @Override
    public void initViews(View view) {
        // Paired with removeAccountListener in onDestroyView, so each created view registers
        // exactly once.
        UserServiceHolder.getInstance().addAccountListener(getContext(), this);
        signInContainer = view.findViewById(R.id.sign_in_container);
        signIn = view.findViewById(R.id.sign_in);
        offContainer = view.findViewById(R.id.off_container);
        offToggle = view.findViewById(R.id.off_toggle);
        offDescriptions = view.findViewById(R.id.off_descriptions);
        offState = view.findViewById(R.id.off_state);
        onContainer = view.findViewById(R.id.on_container);
        onToggle = view.findViewById(R.id.on_toggle);
        onDescriptions = view.findViewById(R.id.on_descriptions);
        onState = view.findViewById(R.id.on_state);
        signIn.setOnClickListener(this);
        offToggle.setOnClickListener(this);
        onToggle.setOnClickListener(this);
        signIn.setOnFocusChangeListener(new ParentalFocusListener(this));
        offToggle.setOnFocusChangeListener(new ParentalFirstPairFocusListener(this));
        onToggle.setOnFocusChangeListener(new ParentalSecondPairFocusListener(this));
        // This logs the shared ActionFlags.currentMode, which is separate from this fragment's
        // currentMode field.
        Logger.log(TAG, "onUserActionSettled Current Mode: " + ActionFlags.currentMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results without data are ignored. Missing extras default to mode
        // 101 and no password. For example, mode 102 with a password set shows panel 2, while no
        // password leaves the panels unchanged.
        if (requestCode == 101 && data != null) {
            currentMode = data.getIntExtra("current_mode", 101);
            hasSetPassword = data.getBooleanExtra("is_set_password", false);
            Logger.log(TAG, "onActivityResult mCurrentMode = " + currentMode);
            Logger.log(TAG, "onActivityResult mHasSetPassword = " + hasSetPassword);
            if(hasSetPassword && currentMode == 102) {
                updateState(2);
            }
            if(hasSetPassword && currentMode == 101) {
                updateState(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-ifs, but a view can match at most one of them.
        if(v == signIn) {
            UserServiceHolder.getInstance().openAccountCenter(getActivity());
        }
        if (v == offToggle) {
            Logger.log(TAG, "mOff isSetPassword: " + hasSetPassword);
            // With a password already set, the on panel shows at once. Otherwise
            // SetPasswordActivity opens in set mode, and onActivityResult switches the panel after
            // a password is saved.
            if(hasSetPassword) {
                updateState(2);
                currentMode = 102;
            } else {
                Intent intent = new Intent(getContext(), SetPasswordActivity.class);
                intent.putExtra("extra_password_type", "set_password_type");
                startActivityForResult(intent, 101);
            }
            // The report is sent on every click of this toggle, whichever branch runs; the on
            // toggle sends "on","off" instead.
            BIReporter.formatParamsAndReport("337D3DE474", 2, new String[]{"on", "on"});
        }
        if (v == onToggle) {
            Logger.log(TAG, "mOn isSetPassword: " + hasSetPassword);
            // Turning controls off needs the existing password to be verified; with no password
            // set, the off panel shows at once.
            if (hasSetPassword) {
                Intent intent = new Intent(getContext(), SetPasswordActivity.class);
                intent.putExtra("extra_password_type", "verify_password_type");
                startActivityForResult(intent, 101);
            } else {
                updateState(1);
                currentMode = 101;
            }
            BIReporter.formatParamsAndReport("337D3DE474", 2, new String[]{"on", "off"});
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log(TAG, "onDestroyView");
        loggedIn = false;
        UserServiceHolder.getInstance().removeAccountListener(getContext(), this);
        clearHandler();
    }

    @Override
    public void onResume() {
        super.onResume();
        loggedIn = true;
        if (needsRefresh) {
            UserServiceHolder.getInstance().fetchUserInfo(getActivity(), new UserInfoCallback(this));
            needsRefresh = false;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void updateState(int state) {
        Logger.log(TAG, "updateState state: " + state);
        // All three panels are hidden first, so states 0–2 leave exactly one visible, and any
        // other value leaves none visible.
        signInContainer.setVisibility(View.GONE);
        offContainer.setVisibility(View.GONE);
        onContainer.setVisibility(View.GONE);
        switch (state) {
        case 0:
            signInContainer.setVisibility(View.VISIBLE);
            break;
        case 1:
            offContainer.setVisibility(View.VISIBLE);
            break;
        case 2:
            onContainer.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    @Override
    public boolean isActive() {
        return loggedIn;
    }

    @Override
    public void onSuccess() {
        // A login schedules a refetch on the next resume.
        Logger.log(TAG, "User Login");
        loggedIn = true;
        needsRefresh = true;

    }

    @Override
    public void onFailure() {
        Logger.log(TAG, "User Logout");
        // A logout drops back to the sign-in panel.
        updateState(0);
    }

    @Override
    public void onActionResult(int actionId, ActionResponse response) {
        if(1 == actionId) {
            // A password counts as set only for a non-null response with code 100000 and isData
            // true. Any other response, including null, clears the flag.
            if(null != response && response.getResponseCode() == 100000 && response.isData()) {
                hasSetPassword = true;
            } else {
                hasSetPassword = false;
            }
            // The result is also stored on the LauncherApp instance, where code outside this
            // fragment can read it.
            LauncherApp.getInstance().parentalPasswordSet = hasSetPassword;
            Logger.log(TAG, "Has Set Password = " + hasSetPassword);
            Logger.log(TAG, "onUserActionSettled Current Mode: " + ActionFlags.currentMode + " UserId: " + userId);

            // Posted to the handler rather than run directly, since this callback may come from
            // outside the UI thread; it shows state 2 only when a password is set and mode is 102.
            post(new UpdateStateTask(this, (hasSetPassword && ActionFlags.currentMode == 102) ? 2 : 1));
        }
    }

}
