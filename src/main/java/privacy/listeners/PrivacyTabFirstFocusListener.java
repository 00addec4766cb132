/*
 * Moves the activity's pager to page 0 when the attached view gains focus and does nothing on
 * blur. Focus alone, without a click, therefore selects the first page.
 */
package privacy.listeners;

import android.view.View;

import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyTabActivity;

import java.util.Objects;

public final class PrivacyTabFirstFocusListener implements View.OnFocusChangeListener {
    public final PrivacyTabActivity tabActivity;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        PrivacyTabActivity privacyTabActivity = this.tabActivity;
        Objects.requireNonNull(privacyTabActivity);
        if (hasFocus) {
            privacyTabActivity.pager.setCurrentItem(0);
        }
    }

    public PrivacyTabFirstFocusListener(PrivacyTabActivity privacyTabActivity) {
        this.tabActivity = privacyTabActivity;
    }
}
