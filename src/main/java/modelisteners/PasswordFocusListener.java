package modelisteners;

import android.view.View;

import com.ralsadex.waterfall.overseas.ui.setting.MoviesModeActivity;

/**
 * Marks the PIN entry while it has focus.
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final MoviesModeActivity activity;

    public PasswordFocusListener(MoviesModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        activity.passwordIcon.setSelected(hasFocus);
        activity.passwordText.getPaint().setFakeBoldText(hasFocus);
        activity.passwordText.invalidate();
    }
}
