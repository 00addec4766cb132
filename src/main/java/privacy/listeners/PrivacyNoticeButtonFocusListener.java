/*
 * Ties the activity's anotherDenyBtn text colour to the attached view's focus. It is black when
 * focused; otherwise it uses the sixty-percent-alpha white resource resolved through
 * ContextCompat.getColor with the activity as context.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;

public final class PrivacyNoticeButtonFocusListener implements View.OnFocusChangeListener {
    public final PrivacyNoticeActivity activity;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.anotherDenyBtn.setTextColor(Color.BLACK);
        } else {
            this.activity.anotherDenyBtn.setTextColor(ContextCompat.getColor(this.activity, R.color.sixty_percent_alpha_white));
        }
    }

    public PrivacyNoticeButtonFocusListener(PrivacyNoticeActivity privacyNoticeActivity) {
        this.activity = privacyNoticeActivity;
    }
}
