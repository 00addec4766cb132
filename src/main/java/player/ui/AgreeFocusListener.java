package player.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;

/**
 * The agree button of the first-run notice: dark text while focused, light text otherwise.
 */
public final class AgreeFocusListener implements View.OnFocusChangeListener {
    public final PrivacyNoticeActivity activity;
    public final int kind;

    public AgreeFocusListener(PrivacyNoticeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        activity.agreeBtn.setTextColor(hasFocus ? 0xFF000000 : ContextCompat.getColor(activity, R.color.sixty_percent_alpha_white));
    }
}
