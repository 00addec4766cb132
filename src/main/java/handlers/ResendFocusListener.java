package handlers;

import android.view.View;

import com.ralsadex.waterfall.overseas.ui.setting.ForgetPasswordActivity;

/**
 * Shows the focused "get code" label in bold.
 */
public final class ResendFocusListener implements View.OnFocusChangeListener {
    public final ForgetPasswordActivity activity;

    public ResendFocusListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        activity.getCodeView.getPaint().setFakeBoldText(hasFocus);
        activity.getCodeView.invalidate();
    }
}
