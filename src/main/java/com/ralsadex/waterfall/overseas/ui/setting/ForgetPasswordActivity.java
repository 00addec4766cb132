/*
 * A forgot-password screen. It requests a verification code, blocks repeat requests during a
 * countdown, and sends the six-character code typed into the PinView for checking. initView
 * configures the PinView, sends the first request and underlines the get-code label. Every request
 * disables that label and shows the loading animation. Account results arrive in onActionResponse
 * and are posted as runnables to a main-looper handler, so the follow-up work runs on the main
 * thread. Once posted, CountdownRunnable reposts itself every second on that same handler until
 * countdown reaches zero.
 */
package com.ralsadex.waterfall.overseas.ui.setting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.widget.PinView;

import handlers.ResendFocusListener;

import runnables.ForgetErrorRunnable;
import runnables.ForgetResultRunnable;

import messages.ForgetMessageRunnable;

import account.AccountManager;

import callback.ActionResponseListener;

import mvp.Presenter2;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, ActionResponseListener {
    public TextView emailView; // 用户注册邮箱
    public TextView getCodeView; // 获取验证码
    public LottieAnimationView loadingView; // 请求加载视图
    public PinView pinView; // 验证码输入框
    /**
     * Seconds left before the get-code label is enabled again. It goes back to 60 when the
     * countdown finishes.
     */
    public int countdown = 60;
    /**
     * The result runnables and the countdown share this handler. onDestroy removes every pending
     * callback on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onResume and cleared only in onDestroy; isResumedState reports it.
     */
    public boolean resumed;


    public int initCount = 0;


    @Override
    public final boolean isResumedState() {
        return resumed;
    }

    @Override
    public final void initView() {
        emailView = findViewById(R.id.email);
        getCodeView = findViewById(R.id.get_code);
        loadingView = findViewById(R.id.loading_view);
        pinView = findViewById(R.id.confirm_email_code);
        getCodeView.setOnClickListener(this);
        // The PinView requests focus later in initView, so it is the view that ends up focused.
        getCodeView.requestFocus();

        // 设置 PinView
        PinView pinInput = pinView;
        pinInput.setTextColor(getResources().getColor(R.color.column_title_text_focus_color));
        pinInput.setLineColor(getResources().getColor(R.color.column_title_text_focus_color));
        pinInput.setItemBackgroundColor(getResources().getColor(R.color.set_password_input_color));
        pinInput.setItemBackgroundResources(R.drawable.set_password_input_bg);
        pinInput.setHideLineWhenFilled(false);
        // Six cells match the length the text watcher waits for before it verifies.
        pinInput.setItemCount(6);
        pinInput.setItemHeight( (int)getResources().getDimension(R.dimen.value_130));
        pinInput.setItemWidth( (int)getResources().getDimension(R.dimen.value_120));
        pinInput.setItemRadius( (int)getResources().getDimension(R.dimen.value_24));
        pinInput.setItemSpacing( (int)getResources().getDimension(R.dimen.value_60));
        pinInput.setLineWidth( (int)getResources().getDimension(R.dimen.value_2));
        pinInput.setAnimationEnable(true);
        pinInput.setCursorVisible(false);


        pinView.addTextChangedListener(textWatcher);
        pinView.requestFocus(); // 默认验证码输入框获取焦点

        getCodeView.setOnFocusChangeListener(new ResendFocusListener(this));
        initCount++;
        // The first code request goes out as soon as the screen is built, without any tap.
        sendCode();
        underlineText(getCodeView);
    }

    /**
     * Replaces the label's text with a trimmed copy that carries an UnderlineSpan from the start.
     */
    public final void underlineText(TextView text) {
        String string = text.getText().toString();
        string = string.trim();
        SpannableString content = new SpannableString(string);
        content.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        text.setText(content);

    }

    @Override
    public final Presenter2 createPresenter() {
        return null;
    }

    public PinTextWatcher textWatcher = new PinTextWatcher();

    @Override
    public void onClick(View v) {
        if (v == getCodeView) {
            sendCode();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the countdown and any queued result runnable from
        // touching views after destroy.
        handler.removeCallbacksAndMessages(null);
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        showLoading();
        // Every resume shows the loading view and registers this activity with the account manager
        // again to receive results.
        AccountManager.getInstance().forContext(this).addListener(this, this);
    }

    public final void sendCode() {
        // Disabling the label blocks repeat taps until the countdown's final tick enables it
        // again.
        getCodeView.setEnabled(false);
        AccountManager.getInstance().forContext(this).requestCode(this, this);
        showLoading();
    }

    public final void hideLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActionResponse(int actionType, ActionResponse result) {
        // Only action types 7, 5 and 6 are handled, each by its own runnable posted to the main
        // handler. Any other type is dropped.
        if (7 == actionType) {
            handler.post(new ForgetResultRunnable(this, result, 1));
        }
        if (5 == actionType) {
            handler.post(new ForgetMessageRunnable(this, result, 1));
        }
        if (6 == actionType) {

            handler.post(new ForgetErrorRunnable(this, result, 2));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.forget_password_activity;
    }

    public final CountdownRunnable countdownRunnable=new CountdownRunnable();

    private final class CountdownRunnable implements Runnable{
        @Override
        public final void run() {
            // At zero the label is restored and enabled and countdown is reset. Clearing the
            // handler also drops any other pending callback on it, including result runnables.
            if (countdown == 0) {
                getCodeView.setText(getString(R.string.get_code));
                getCodeView.setEnabled(true);
                countdown = 60;
                handler.removeCallbacksAndMessages(null);
            } else {
                // The pre-decrement shows the new value. Starting from 60, the first tick shows
                // 59; the tick that shows 0 still reposts, and the run after it takes the reset
                // branch.
                String text = getString(R.string.mode_forgot_password_resent_time);
                getCodeView.setText(String.format(text, String.valueOf(--countdown)));
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    }


    private final class PinTextWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            String code;
            // Verification is sent only when the text is exactly six characters long. Six spaces
            // trim to an empty code, which only refocuses the PinView.
            if (!TextUtils.isEmpty(s) && s.length() == 6) {
                code = pinView.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    pinView.requestFocus();
                } else {
                    AccountManager.getInstance().forContext(ForgetPasswordActivity.this).verifyCode(ForgetPasswordActivity.this, ForgetPasswordActivity.this, code);
                    showLoading();
                }

                // The soft keyboard is hidden whenever six characters are entered, whether or not
                // verification was sent.
                View view = pinView;
                InputMethodManager inputMethodManager = (InputMethodManager) ForgetPasswordActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        }

        @Override
        public final void afterTextChanged(Editable s) {

        }
    }
}
