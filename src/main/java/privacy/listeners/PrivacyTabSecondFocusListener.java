package privacy.listeners;

import android.view.View;

import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyTabActivity;

import java.util.Objects;

/**
 * Focusing the attached view switches the pager to page 1. Losing focus changes nothing.
 */
public final class PrivacyTabSecondFocusListener implements View.OnFocusChangeListener {
    public final PrivacyTabActivity tabActivity;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        PrivacyTabActivity privacyTabActivity = this.tabActivity;
        Objects.requireNonNull(privacyTabActivity);
        if (hasFocus) {
            privacyTabActivity.pager.setCurrentItem(1);
        }
    }

    public PrivacyTabSecondFocusListener(PrivacyTabActivity privacyTabActivity) {
        this.tabActivity = privacyTabActivity;
    }
}
