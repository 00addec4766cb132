/*
 * Collects a four-digit PIN through three PinViews shown one at a time, for flows chosen by the
 * "extra_password_type" string: set and confirm, reset (current PIN, new PIN, new PIN again), or
 * verify a single PIN. Which view is visible is the whole stage state. One shared TextWatcher
 * advances the stage whenever a field reaches four characters, and at the end of a flow it calls
 * AccountManager with this activity as the listener. Results come back through onActionResponse
 * and are posted to the handler as runnables. Back steps the stage backward, and the
 * forgot-password link can replace passwordType from ForgetPasswordActivity's result.
 */
package com.ralsadex.waterfall.overseas.ui.setting;

import account.AccountManager;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.browser.trusted.c_2;

import callback.ActionResponseListener;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsadex.usercenter.response.ActionResponse;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.base.BaseActivity;
import com.ralsadex.waterfall.overseas.widget.PinView;

import dialog.ConfirmDialog;

import handlers.ActivityClickListener;

import java.util.Objects;

import listeners.DismissClickListener;
import listeners.RetryClickListener;

import mvp.Presenter2;

import tasks.ResponseRunnable;
import tasks.ResponseTask;

public class SetPasswordActivity extends BaseActivity implements ActionResponseListener, View.OnClickListener {

    public TextView titleView;
    public PinView pinView;
    public PinView confirmPasswordView;
    public PinView againConfirmPasswordView;
    public LottieAnimationView loadingView;
    /**
     * Read once from the launching intent and replaced in onActivityResult; every branch of the
     * watcher, dispatchKeyEvent and onClick compares it against the literal type strings.
     */
    public String passwordType;
    public TextView forgotPasswordView;
    public static final int defaultCode = 0;
    /**
     * Set true in onResume and cleared only in onDestroy, so it stays true while the activity is
     * paused; isActivityResumed reports it.
     */
    public boolean isResumed = false;

    /**
     * Opens the screen for a result so the caller gets it back under requestCode; type must be one
     * of the strings initViews and the watcher compare against.
     */
    public static void start(Activity context, String type, int requestCode) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("extra_password_type", type);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.set_password_activity_layout;
    }

    @Override
    public final Presenter2 createPresenter() {
        return null;
    }

    @Override
    public final void initViews() {
        titleView = findViewById(R.id.set_pin_title);
        pinView = findViewById(R.id.pin_view);
        confirmPasswordView = findViewById(R.id.confirm_password);
        againConfirmPasswordView = findViewById(R.id.again_confirm_password);
        loadingView = findViewById(R.id.loading_view);
        forgotPasswordView = findViewById(R.id.mode_change_forgot_password);
        stylePinView(pinView);
        stylePinView(confirmPasswordView);
        stylePinView(againConfirmPasswordView);
        pinView.addTextChangedListener(textWatcher);
        // Consumes the IME "Go" action on the first field by moving the caret to index 0, so the
        // action goes no further.
        pinView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO){
                pinView.setSelection(0);
                return true;
            }
            return false;
        });
        confirmPasswordView.addTextChangedListener(textWatcher);
        againConfirmPasswordView.addTextChangedListener(textWatcher);
        forgotPasswordView.setOnClickListener(this);
        // Bolds the link text while it has focus; invalidate forces a redraw because changing the
        // paint alone does not trigger one.
        forgotPasswordView.setOnFocusChangeListener((v, hasFocus) -> {
            forgotPasswordView.getPaint().setFakeBoldText(hasFocus);
            forgotPasswordView.invalidate();
        });
        Intent intent = getIntent();
        if (intent != null) {
            passwordType = intent.getStringExtra("extra_password_type");
            // Only reset and verify show the forgot-password link; the set flow and unknown types
            // leave it as the layout has it.
            switch (passwordType) {
                case "reset_password_type":
                    forgotPasswordView.setVisibility(View.VISIBLE);
                    underlineText(forgotPasswordView);
                    titleView.setText(getResources().getString(R.string.mode_enter_your_current_password));
                    break;
                case "set_password_type":
                    titleView.setText(getResources().getString(R.string.mode_set_a_password));
                    break;
                case "verify_password_type":
                    forgotPasswordView.setVisibility(View.VISIBLE);
                    underlineText(forgotPasswordView);
                    titleView.setText(getResources().getString(R.string.mode_enter_your_password));
                    break;
                default:
                    break;
            }
            Log.d("SetPasswordActivity", "Password Type =" + passwordType);
        }
    }

    /**
     * Gives all three fields the same look; setItemCount(4) matches the length check in the
     * watcher, so a field counts as complete exactly when all four boxes are filled.
     */
    public final void stylePinView(PinView pinView) {
        pinView.setTextColor(getResources().getColor(R.color.column_title_text_focus_color));
        pinView.setLineColor(getResources().getColor(R.color.column_title_text_focus_color));
        pinView.setItemBackgroundColor(getResources().getColor(R.color.set_password_input_color));
        pinView.setItemBackgroundResources(R.drawable.set_password_input_bg);
        pinView.setHideLineWhenFilled(false);
        pinView.setItemCount(4);
        pinView.setItemHeight((int) getResources().getDimension(R.dimen.value_130));
        pinView.setItemWidth((int) getResources().getDimension(R.dimen.value_120));
        pinView.setItemRadius((int) getResources().getDimension(R.dimen.value_24));
        pinView.setItemSpacing((int) getResources().getDimension(R.dimen.value_60));
        pinView.setLineWidth((int) getResources().getDimension(R.dimen.value_2));
        pinView.setAnimationEnable(true);
        pinView.setCursorVisible(false);
    }

    /**
     * Rebuilds the view's current text, trimmed, as one UnderlineSpan over its whole length, so it
     * must run after the text is in place.
     */
    public final void underlineText(TextView textView) {
        String title = textView.getText().toString().trim();
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence chars, int start, int count, int after) {
        }

        // Shared by all three fields, so chars is whichever field changed, while the branches
        // decide the stage from visibility. Clearing a field with setText("") also fires this with
        // empty text, and the first check makes that a no-op.
        @Override
        public void onTextChanged(CharSequence chars, int start, int before, int count) {
            if (TextUtils.isEmpty(chars) || chars.length() != 4) {
                return;
            }
            // Set-style flow: the first four digits hide pinView and show the confirm field, and
            // the next four call confirmSetPassword.
            if ("set_password_type".equals(passwordType) || "forget_password_type".equals(passwordType)) {
                if (confirmPasswordView.getVisibility() == View.VISIBLE) {
                    confirmSetPassword();
                } else {
                    titleView.setText(getResources().getString(R.string.mode_confirm_your_password));
                    confirmPasswordView.setVisibility(View.VISIBLE);
                    pinView.setVisibility(View.GONE);
                }
            }
            // Reset flow, for example: "1234" in pinView sends checkPinCode and shows the loader.
            // Once the confirm field is visible, "5678" there opens the third field, and "5678" in
            // that field calls submitNewPassword.
            if ("reset_password_type".equals(passwordType)) {
                if (pinView.getVisibility() == View.VISIBLE) {
                    Log.d("SetPasswordActivity", "reset passWord checkPinCode");
                    String pin = Objects.requireNonNull(pinView.getText()).toString();
                    AccountManager.getInstance().checkPinCode(SetPasswordActivity.this, SetPasswordActivity.this, pin);
                    showLoading();
                } else if (confirmPasswordView.getVisibility() == View.VISIBLE) {
                    titleView.setText(getResources().getString(R.string.mode_confirm_your_new_password));
                    againConfirmPasswordView.setVisibility(View.VISIBLE);
                    confirmPasswordView.setVisibility(View.GONE);
                } else if (againConfirmPasswordView.getVisibility() == View.VISIBLE) {
                    submitNewPassword();
                } else {
                    Log.d("SetPasswordActivity", "reset passWord else");
                }
            }
            // Verify always reads pinView, the only field this flow shows.
            if ("verify_password_type".equals(passwordType)) {
                String pin = Objects.requireNonNull(pinView.getText()).toString();
                AccountManager.getInstance().checkPinCode(SetPasswordActivity.this, SetPasswordActivity.this, pin);
                showLoading();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public final void onActionResponse(int actionId, ActionResponse response) {
        if (actionId == 2) {
            handler.post(new ResponseRunnable(this, response, 1));
        }
        if (actionId == 4) {
            handler.post(new ResponseTask(this, response, 1));
        }
        if (actionId == 3) {
            handler.post(new c_2(this, response, 3));
        }
    }

    /**
     * Offers a single retry action through a RetryClickListener bound to this activity; the
     * negative button is hidden only after show().
     */
    public final void showConnectionErrorDialog() {
        String title = getString(R.string.connection_error);
        String confirmBtn = getString(R.string.retry);
        RetryClickListener positiveBtnListener = new RetryClickListener(this);
        ConfirmDialog singleChoiceDialog = new ConfirmDialog(this);
        singleChoiceDialog.contentText = title;
        if (!TextUtils.isEmpty(confirmBtn)) {
            singleChoiceDialog.positiveText = confirmBtn;
        }
        if (!TextUtils.isEmpty(null)) {
            singleChoiceDialog.negativeText = null;
        }
        singleChoiceDialog.setNegativeBtnClickListener(null);
        singleChoiceDialog.setPositiveBtnClickListener(positiveBtnListener);
        singleChoiceDialog.dismissListener = null;
        singleChoiceDialog.show();
        // only the retry button is offered
        singleChoiceDialog.negativeButton.setVisibility(View.GONE);
    }

    public final void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        // Only touches the view when it is visible, so calling this repeatedly or when no loading
        // was shown does nothing.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the first entry with the confirmation. If they match, it sends setPinCode with the
     * first entry. If they differ, both fields are cleared and the flow returns to the first
     * stage, with a retry title for the set or forget type.
     */
    public final void confirmSetPassword() {
        String newPin = Objects.requireNonNull(pinView.getText()).toString();
        String confirmPin = Objects.requireNonNull(confirmPasswordView.getText()).toString();
        if (TextUtils.equals(newPin, confirmPin)) {
            showLoading();
            AccountManager.getInstance().getPinManager(SetPasswordActivity.this).setPinCode(SetPasswordActivity.this, SetPasswordActivity.this, newPin);
        } else {
            if ("set_password_type".equals(passwordType)) {
                titleView.setText(getResources().getString(R.string.mode_reset_a_password));
            } else if ("forget_password_type".equals(passwordType)) {
                titleView.setText(getResources().getString(R.string.mode_reset_a_new_password));
            }
            Toast.makeText(this, getString(R.string.mode_change_enter_confirm_new_password_not_match), Toast.LENGTH_SHORT).show();
            confirmPasswordView.setVisibility(View.GONE);
            // Clearing fires the watcher with empty text, which returns at once, so no stage
            // change happens here.
            confirmPasswordView.setText("");
            pinView.setVisibility(View.VISIBLE);
            pinView.setText("");
        }
    }

    /**
     * pinView is still hidden but holds the current PIN entered at the first stage, so
     * changePinCode receives the new PIN and the current one. Example: current "1234", new "5678"
     * twice gives changePinCode(…, "5678", "1234").
     */
    public final void submitNewPassword() {
        String currentPin = Objects.requireNonNull(pinView.getText()).toString();
        String confirmPin = Objects.requireNonNull(confirmPasswordView.getText()).toString();
        String againNewPin = Objects.requireNonNull(againConfirmPasswordView.getText()).toString();
        // Only the two new entries are compared; on a mismatch the flow returns to the first
        // new-PIN stage and pinView keeps the current PIN.
        if (TextUtils.equals(againNewPin, confirmPin)) {
            showLoading();
            AccountManager.getInstance().getPinManager(SetPasswordActivity.this).changePinCode(SetPasswordActivity.this, SetPasswordActivity.this, againNewPin, currentPin);
        } else {
            confirmPasswordView.setVisibility(View.VISIBLE);
            confirmPasswordView.setText("");
            againConfirmPasswordView.setVisibility(View.GONE);
            againConfirmPasswordView.setText("");
            pinView.setVisibility(View.GONE);
            titleView.setText(getResources().getString(R.string.mode_reset_a_new_password));
            Toast.makeText(this, getString(R.string.mode_change_enter_confirm_new_password_not_match), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a back key-down it steps the flow back one stage and consumes the event. In any other
     * case, such as the first stage or the forget type, the key goes to super as usual.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (confirmPasswordView.getVisibility() == View.VISIBLE && "set_password_type".equals(passwordType)) {
                        confirmPasswordView.setVisibility(View.GONE);
                        confirmPasswordView.setText("");
                        pinView.setVisibility(View.VISIBLE);
                        titleView.setText(getResources().getString(R.string.mode_set_a_password));
                        return true;
                    } else if (againConfirmPasswordView.getVisibility() == View.VISIBLE && "reset_password_type".equals(passwordType)) {
                        againConfirmPasswordView.setVisibility(View.GONE);
                        againConfirmPasswordView.setText("");
                        confirmPasswordView.setVisibility(View.VISIBLE);
                        confirmPasswordView.setText("");
                        titleView.setText(getResources().getString(R.string.mode_set_a_new_password));
                        return true;
                    } else if (confirmPasswordView.getVisibility() == View.VISIBLE && "reset_password_type".equals(passwordType)) {
                        confirmPasswordView.setVisibility(View.GONE);
                        confirmPasswordView.setText("");
                        pinView.setVisibility(View.VISIBLE);
                        forgotPasswordView.setVisibility(View.VISIBLE);
                        pinView.setText("");
                        titleView.setText(getResources().getString(R.string.mode_enter_your_current_password));
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 and 103 are the request codes used to open ForgetPasswordActivity
        if (requestCode == 102 && data != null) {
            forgotPasswordView.setVisibility(View.GONE);
            passwordType = data.getStringExtra("extra_password_type");
            titleView.setText(getResources().getString(R.string.mode_set_a_new_password));
        } else if (requestCode == 103 && data != null) {
            forgotPasswordView.setVisibility(View.GONE);
            passwordType = data.getStringExtra("extra_password_type");
            titleView.setText(getResources().getString(R.string.mode_set_a_new_password));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.ralsadex.waterfall.overseas.R.id.mode_change_forgot_password) {
            if (AccountManager.getInstance().isLoggedIn(v.getContext())) {
                int requestCode = "reset_password_type".equals(passwordType) ? 103 : 102;
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivityForResult(intent, requestCode);
            } else {
                showForgetPasswordDialog();
            }
        }
    }

    /**
     * Two-button dialog: the positive "try again" button uses the shared
     * DismissClickListener.INSTANCE, and the negative one uses an ActivityClickListener bound to
     * this activity with code 1.
     */
    public final void showForgetPasswordDialog() {
        String title = getString(R.string.forget_password_dialog_content);
        String tryAgainBtn = getString(R.string.forget_pin_title_try_again);
        String rightBtn = getString(R.string.notification_dialog_right_btn);
        DismissClickListener positiveBtnListener = DismissClickListener.INSTANCE;
        ActivityClickListener negativeBtnListener = new ActivityClickListener(this, 1);
        ConfirmDialog singleChoiceDialog = new ConfirmDialog(this);
        singleChoiceDialog.contentText = title;
        if (!TextUtils.isEmpty(tryAgainBtn)) {
            singleChoiceDialog.positiveText = tryAgainBtn;
        }
        if (!TextUtils.isEmpty(rightBtn)) {
            singleChoiceDialog.negativeText = rightBtn;
        }
        singleChoiceDialog.setNegativeBtnClickListener(negativeBtnListener);
        singleChoiceDialog.setPositiveBtnClickListener(positiveBtnListener);
        singleChoiceDialog.dismissListener = null;
        singleChoiceDialog.show();
    }

    @Override
    public final boolean isActivityResumed() {
        return isResumed;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isResumed = false;
        hideLoading();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
    }
}
