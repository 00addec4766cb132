/*
 * Drives the activity's denyBtn text colour from focus on the attached view. It is black while
 * focused; on blur it takes the sixty-percent-alpha white colour read via ContextCompat.getColor
 * using the activity as the context.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;

public final class PrivacyNoticeFocusListener implements View.OnFocusChangeListener {
    public final PrivacyNoticeActivity activity;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.denyBtn.setTextColor(Color.BLACK);
        } else {
            this.activity.denyBtn.setTextColor(ContextCompat.getColor(this.activity, R.color.sixty_percent_alpha_white));
        }
    }

    public PrivacyNoticeFocusListener(PrivacyNoticeActivity activity) {
        this.activity = activity;
    }
}
