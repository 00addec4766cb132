/*
 * Recolours one TextView, chosen at construction, by the attached view's focus. It is black on
 * focus; on blur it takes the sixty-percent-alpha white colour resolved from the activity through
 * ContextCompat.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyNoticeActivity;

import java.util.Objects;

public final class PrivacyNoticeTextFocusListener implements View.OnFocusChangeListener {
    public final PrivacyNoticeActivity activity;
    public final TextView textView;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        PrivacyNoticeActivity privacyNoticeActivity = this.activity;
        TextView textView = this.textView;
        // The null check runs before either branch. A listener built with a null activity
        // therefore throws NullPointerException even on focus gain, where the activity is not
        // otherwise used.
        Objects.requireNonNull(privacyNoticeActivity);
        if (hasFocus) {
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setTextColor(ContextCompat.getColor(privacyNoticeActivity, R.color.sixty_percent_alpha_white));
        }
    }

    public PrivacyNoticeTextFocusListener(PrivacyNoticeActivity privacyNoticeActivity, TextView textView) {
        this.activity = privacyNoticeActivity;
        this.textView = textView;
    }
}
