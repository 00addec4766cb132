/*
 * Lets the user switch the launcher between standard mode (101) and kids mode (102) and manage the
 * mode password. initViews shows a loading animation, starts an account check and loads the mode
 * background. Password state arrives in onActionSettled, which hides the loading; login state
 * arrives through onUserLogin and onUserLogout. Clicks are ignored while loading, then route by
 * currentMode, isLoggedIn and hasSetPassword to a toast, the login dialog, a password screen or
 * applySelectedMode. Password screen results return in onActivityResult, and applySelectedMode
 * stores the mode, hands it back to the caller and finishes.
 */
package com.ralsadex.waterfall.overseas.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.e_2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.o_2;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;
import com.ralsadex.waterfall.overseas.bi.BIReporter;

import modelisteners.KidsFocusListener;
import modelisteners.LoginCancelListener;
import modelisteners.LoginPositiveListener;
import modelisteners.MoviesFocusListener;
import modelisteners.PasswordFocusListener;

import util.StringBuilderFactory;

import util.ManufacturerUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import id.Logger2;
import id.SpUtils;
import utils.ToastHelper;

import callbacks.AccountStateListener;

import config2.ActionFlags;
import device.AppConfig;
import config.ModeChangeNotifier;

import account.AccountManager;
import account.UserStateListener;

import tasks.DelayedRunnable;
import tasks.HideLoadingRunnable;

import mvp.Presenter2;
import callback.ActionResponseListener;
import storage.ModeStore;
import dialogs.LoginRequiredDialog;

public class MoviesModeActivity extends BaseActivity implements View.OnClickListener, ActionResponseListener, UserStateListener, ModeChangeNotifier.ModeChangeCallback {
    private static final String TAG = "MoviesModeActivity";
    /**
     * Whether the account has a mode password; written only by onActionSettled, which also copies
     * it into LauncherApp so other screens see the same value.
     */
    public boolean hasSetPassword;

    public LinearLayout moviesMenu;
    public ImageView moviesIcon;
    public TextView moviesText;
    public ImageView moviesFocusIcon;
    public LinearLayout kidsMenu;
    public ImageView kidsIcon;
    public TextView kidsText;
    public ImageView kidsFocusIcon;
    public LinearLayout passwordMenu;
    public TextView passwordText;
    public ImageView passwordIcon;
    public ImageView modeSelectBg;
    /**
     * Mode this screen works from: 101 is standard and 102 is kids, read from ActionFlags.currentMode
     * at setup and again on every onModeChanged.
     */
    public int currentMode;
    public LottieAnimationView loadingAnim;
    public String userId;
    public static final int NO_MODE = 0;
    public boolean isActivityVisible;
    /**
     * Starts true so the first onResume runs an account check; onUserLogin sets it again so the
     * next resume checks once more.
     */
    public boolean needsRefresh = true;
    /**
     * False until onUserLogin runs; every click branch that opens a password screen or switches to
     * kids mode needs it to be true.
     */
    public boolean isLoggedIn = false;

    @Override
    public final void onActionSettled(int requestCode, ActionResponse baseResponse) {

        // Only request code 1 is handled; other codes leave the password state and the loading
        // animation untouched.
        if (1 == requestCode) {

            if (null != baseResponse) {

                // The password counts as set only when both tests pass: for example, code 100000
                // with isData() false, or any other code, gives false, and so does a null
                // response.
                if (100000 == baseResponse.getResponseCode() && baseResponse.isData()){
                    hasSetPassword = true;
                } else {
                    hasSetPassword = false;
                }
            } else {
                hasSetPassword = false;
            }
            // Hidden on every code-1 result, success or not, which re-enables clicks in onClick.
            hideLoading();
            LauncherApp.getInstance().hasSetPassword = hasSetPassword;
            Logger2.log(TAG, StringBuilderFactory.create("Has Set Password = ").append(hasSetPassword).toString());
            o_2.c(new StringBuilder().append("onUserActionSettled Current Mode: ").append(ActionFlags.currentMode).append(" UserId: "), userId, TAG);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.movies_mode_activity;
    }

    @Override
    public final void initViews() {
        // Registered here and unregistered in onDestroy, so login and logout callbacks reach this
        // screen only while it exists.
        AccountManager.getInstance().registerUserStateListener(this, this);
        modeSelectBg = findViewById(R.id.iv_mode_select_bg);
        moviesMenu = findViewById(R.id.movies_menu);
        moviesIcon = findViewById(R.id.movies_icon);
        moviesText = findViewById(R.id.movies_text);
        moviesFocusIcon = findViewById(R.id.movies_focus_icon);
        kidsMenu = findViewById(R.id.kid_menu);
        kidsIcon = findViewById(R.id.kid_icon);
        kidsText = findViewById(R.id.kid_text);
        kidsFocusIcon = findViewById(R.id.kids_focus_icon);
        passwordMenu = findViewById(R.id.ll_setting_password);
        passwordText = findViewById(R.id.tv_setting_password);
        passwordIcon = findViewById(R.id.iv_setting_password);
        loadingAnim = findViewById(R.id.loading_anim);

        moviesMenu.setOnFocusChangeListener(new MoviesFocusListener(this));
        kidsMenu.setOnFocusChangeListener(new KidsFocusListener(this));
        passwordMenu.setOnFocusChangeListener(new PasswordFocusListener(this));
        moviesMenu.setOnClickListener(this);
        kidsMenu.setOnClickListener(this);
        passwordMenu.setOnClickListener(this);
        // 获取远程配置更新UI
        final AppConfig appConfig = AppConfig.INSTANCE;
        final ConfigInfo configInfo = config2.ConfigCache.config;
        // Mode names from the remote config replace the layout text only when present and
        // non-empty; otherwise the layout's own strings stay.
        if (configInfo != null) {
            final ConfigInfo.GlobalResourceConfig globalResourceConfig = configInfo.getGlobalResourceConfig();
            if (globalResourceConfig != null) {
                final String standardModeName = globalResourceConfig.getStandardModeName();
                if (!TextUtils.isEmpty(standardModeName)) {
                    moviesText.setText(standardModeName);
                }
                final String kidsModeName = globalResourceConfig.getKidsModeName();
                if (!TextUtils.isEmpty(kidsModeName)) {
                    kidsText.setText(kidsModeName);
                }
            }
        }
        int mode = ActionFlags.currentMode;
        currentMode = mode;
        // Starts focus on the current mode's menu; any value other than 102, including NO_MODE,
        // focuses the movies menu.
        if (mode == 102) {

            kidsMenu.requestFocus();
        } else {

            moviesMenu.requestFocus();
        }
        // The visible animation blocks clicks until hideLoading runs after the password check
        // settles.
        if (loadingAnim != null) {

            loadingAnim.playAnimation();
            loadingAnim.setVisibility(View.VISIBLE);
        }
        loadModeBackground(mode);
        AccountManager.getInstance().checkAccountState(this, new AccountStateListener(this));
        // Runs after the config names are applied, so the underline covers the final password
        // label text.
        underlineText(passwordText);
        handler.postDelayed(new DelayedRunnable(this, 4),200L);
    }

    @Override
    public final void onUserLogout() {

        Logger2.log(TAG, "User Logout");
        isLoggedIn = false;
    }

    @Override
    public final void onUserLogin() {

        Logger2.log(TAG, "User Login");
        isActivityVisible = true;
        needsRefresh = true;
        isLoggedIn = true;
        LauncherApp.getInstance().appConfig.register(this);
    }

    @Override
    public final void onModeChanged(int newMode, boolean isRetry) {

        // The arguments are ignored; the mode is always re-read from AdConfig so it matches the
        // shared setting.
        currentMode = ActionFlags.currentMode;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 102 (verify password) and 103 (set password) are acted on here.
        if (resultCode == RESULT_OK && requestCode == VERIFY_PASSWORD_REQUEST_CODE && data != null) {

            // A missing extra defaults to 101, so a verify result without current_mode still
            // switches to standard mode.
            int currentMode = data.getIntExtra("current_mode", 101);
            boolean hasSetPassword = data.getBooleanExtra("is_set_password", false);

            Logger2.log(TAG, "onActivityResult mCurrentMode = " + currentMode);
            Logger2.log(TAG, "onActivityResult mHasSetPassword = " + hasSetPassword);

            if (currentMode == 101) {

                applySelectedMode(currentMode);
            }
        }else if(resultCode == RESULT_OK && requestCode == SET_PASSWORD_REQUEST_CODE && data != null) {

            // After a new password is set, the password state is fetched again instead of being
            // set locally; the user must click once more to switch.
            AccountManager.getInstance().getActionClient(this).checkPasswordSet(this, this);
        }
    }

    @Override
    public void onClick(View v) {

        // Uses the loading animation's visibility as the busy flag, so clicks do nothing until the
        // password check has settled.
        boolean isLoading = null != loadingAnim && View.VISIBLE == loadingAnim.getVisibility();
        // 加载中不允许点击
        if (isLoading) {
            return;
        }
        if (v == moviesMenu) {
            // 当前标准模式
            if (currentMode == 101) {

                ToastHelper.show(this, getResources().getString(R.string.currently_mode_change_is_standard));
            } else {

                // This local userId holds the app channel name, not the userId field.
                String userId = LauncherApp.getInstance().channelName;
                // 儿童模式
                if (currentMode == 102) {
                    if (isLoggedIn) {

                        if (hasSetPassword) {

                            boolean userCenterEnable = AccountManager.getInstance().isUserCenterEnabled(v.getContext());
                            Logger2.log(TAG, "userCenterEnable: " + userCenterEnable + " | userId: " + userId + " | setPassword: " + hasSetPassword);
                            // 输入旧密码切换标准模式
                            if (!TextUtils.isEmpty(userId) || !userCenterEnable) {

                                SetPasswordActivity.start(MoviesModeActivity.this, "verify_password_type", VERIFY_PASSWORD_REQUEST_CODE);
                            }
                        } else {

                            SetPasswordActivity.start(MoviesModeActivity.this, "set_password_type", SET_PASSWORD_REQUEST_CODE);
                        }
                    } else {
                        // 当前未登录，需要提示登录
                        showLoginRequiredDialog();
                    }
                }
            }
        }
        if (v == kidsMenu) {
            // Going from standard to kids needs only a login and an existing password, with no
            // verification; without a password the set-password screen opens first.
            if (currentMode == 101) {

                if (isLoggedIn) {

                    if (hasSetPassword) {

                        ToastHelper.show(this, getResources().getString(R.string.mode_change_to_kids_mode));
                        applySelectedMode(102);
                    } else {

                        SetPasswordActivity.start(MoviesModeActivity.this, "set_password_type", SET_PASSWORD_REQUEST_CODE);
                    }
                } else {

                    showLoginRequiredDialog();
                }
            } else {

                ToastHelper.show(this, getResources().getString(R.string.currently_mode_change_is_kids));
            }
        }
        if (v == passwordMenu) {

            if (isLoggedIn) {

                if (hasSetPassword) {

                    // Request code 101 is not one of the codes handled in onActivityResult.
                    startActivityForResult(new Intent(MoviesModeActivity.this, ChangePasswordActivity.class), 101);
                } else {

                    SetPasswordActivity.start(MoviesModeActivity.this, "set_password_type", SET_PASSWORD_REQUEST_CODE);
                }
            } else {

                showLoginRequiredDialog();
            }
        }
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        Logger2.log(TAG, "onDestroyView");
        isActivityVisible = false;
        AccountManager.getInstance().unregisterUserStateListener(this, this);
        // Removes this screen from the shared activity list so the list holds no finished
        // activity.
        ArrayList mActivityList = LauncherApp.getInstance().appConfig.activityList;
        if (mActivityList != null) {
            mActivityList.remove(this);
        }
    }

    @Override
    public final boolean shouldShowStatusBar(Context context) {
        return false;
    }

    @Override
    public final Presenter2 createPresenter() {
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActivityVisible = true;
        // After the check starts the flag is cleared, so later resumes skip it until onUserLogin
        // sets it again.
        if (needsRefresh) {
            AccountManager.getInstance().checkAccountState(this, new AccountStateListener(this));
            needsRefresh = false;
        }
    }

    @Override
    public final boolean isPageVisible() {
        return isActivityVisible;
    }

    /**
     * @param textView 下划线
     */
    public final void underlineText(TextView textView) {
        // The text is trimmed first, so leading and trailing spaces are dropped; empty text gives
        // a zero-length span.
        String mContent = textView.getText().toString().trim();
        SpannableString spannableString = new SpannableString(mContent);
        spannableString.setSpan(new UnderlineSpan(), 0, mContent.length(), 0);
        textView.setText(spannableString);
    }

    //切换模式
    public final void applySelectedMode(int selectedMode) {

        // Reports the old and new mode labels: from 101 to 102 sends Standard Mode then Kids mode,
        // and any value other than 101 is labelled Kids mode.
        BIReporter.formatParamsAndReport("365865F07F", 2,
                new String[]{ActionFlags.currentMode == 101 ? "Standard Mode" : "Kids mode", selectedMode != 101 ? "Kids mode" : "Standard Mode"});

        SpUtils.putBoolean(LauncherApp.getInstance().application, "sp_name_legal_config", "first_into", true);

        // The mode is saved under the channel name, or under the fixed key 000000 when no channel
        // name is set.
        if(TextUtils.isEmpty(LauncherApp.getInstance().channelName)) {

            Logger2.log(TAG, "insertOrUpdate: " + ModeStore.insertOrUpdate("000000", selectedMode));
        } else {

            Logger2.log(TAG, "insertOrUpdate:-- " + ModeStore.insertOrUpdate(LauncherApp.getInstance().channelName, selectedMode));
        }
        e_2.c("realMode ", selectedMode, TAG);

        BIReporter.formatParamsAndReport("337D3DE474", 2, new String[]{"standard", ""});
        Intent intent = new Intent();
        intent.putExtra("mode", selectedMode);
        // The result is set before finish so the calling activity receives the chosen mode in the
        // mode extra.
        setResult(RESULT_OK, intent);
        // 切换完模式立即刷新一次数据
        if (LauncherApp.getInstance().homeViewManager != null) {

            LauncherApp.getInstance().homeViewManager.refreshData(99);
        }
        // 关闭当前页面
        finish();
    }

    /**
     * 隐藏加载框
     */
    public final void hideLoading() {
        // Posts the hide task only while the animation is visible, so repeated calls post nothing
        // once it is gone.
        if (loadingAnim != null && loadingAnim.getVisibility() == View.VISIBLE) {
            postTask(new HideLoadingRunnable(this, 3), 0);
        }
    }

    /**
     * 根据当前标准模式加载对应背景
     *
     * @param mode 模式
     */
    public final void loadModeBackground(int mode) {
        final AppConfig appConfig = AppConfig.INSTANCE;
        final ConfigInfo configInfo = config2.ConfigCache.config;
        String bgUrl = "";
        // bgUrl stays empty unless the config exists, has a mode select entry and its URL for this
        // exact mode passes ManufacturerUtil.isValid.
        if (configInfo != null) {
            final ConfigInfo.ModeSelectConfig modeSelectConfig = configInfo.getModeSelectConfig();
            if (modeSelectConfig != null) {
                if (mode == 102 && ManufacturerUtil.isValid(modeSelectConfig.getKidsModeBg())) {
                    bgUrl = modeSelectConfig.getKidsModeBg();
                }
                if (mode == 101 && ManufacturerUtil.isValid(modeSelectConfig.getStandardModeBg())) {
                    bgUrl = modeSelectConfig.getStandardModeBg();
                }
            }
        }
        int defaultImg = 0;

        // The fallback drawable follows the mode; for any mode other than 101 or 102 it stays 0.
        if (mode == 102) {
            defaultImg = R.drawable.kids_default_mode_bg;
        } else if (mode == 101) {
            defaultImg = R.drawable.bg_mode_pg_select_shape;
        }

        Glide.with(this)
                .load(bgUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(defaultImg)
                .error(defaultImg)
                .into(modeSelectBg)
                .clearOnDetach();
    }

    // 验证旧密码请求码
    private static final int VERIFY_PASSWORD_REQUEST_CODE = 102;
    // 设置新密码请求码
    private static final int SET_PASSWORD_REQUEST_CODE = 103;

    /**
     * 显示登录
     */
    public final void showLoginRequiredDialog() {
        String title = getString(R.string.mode_need_logged_in);
        String confirmText = getString(R.string.mode_need_logged_in_ok);
        String cancelText = getString(R.string.mode_need_logged_in_cancel);

        // 处理确认按钮逻辑
        LoginPositiveListener positiveListener = new LoginPositiveListener(this);

        // 处理取消按钮逻辑
        LoginCancelListener negativeListener = LoginCancelListener.INSTANCE;

        LoginRequiredDialog dialog = new LoginRequiredDialog(this);
        dialog.message = title;
        // Confirm and cancel texts replace the dialog's own values only when non-empty.
        if (!android.text.TextUtils.isEmpty(confirmText)) {
            dialog.confirmText = confirmText;
        }
        if (!android.text.TextUtils.isEmpty(cancelText)) {
            dialog.cancelText = cancelText;
        }
        // The cancel handler is a shared INSTANCE, while the confirm handler is built with this
        // activity.
        dialog.setNegativeBtnClickListener(negativeListener);
        dialog.setPositiveBtnClickListener(positiveListener);
        dialog.dismissCallback = null;
        dialog.show();
    }
}
