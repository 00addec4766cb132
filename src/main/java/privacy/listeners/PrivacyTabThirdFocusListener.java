/*
 * Selects pager page 2, the third page counting from zero, when the attached view gains focus.
 * Losing focus leaves the current page alone.
 */
package privacy.listeners;

import android.view.View;

import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyTabActivity;

import java.util.Objects;

public final class PrivacyTabThirdFocusListener implements View.OnFocusChangeListener {
    public final PrivacyTabActivity tabActivity;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        PrivacyTabActivity privacyTabActivity = this.tabActivity;
        // This check runs before hasFocus, so a null activity throws even on blur.
        Objects.requireNonNull(privacyTabActivity);
        if (hasFocus) {
            privacyTabActivity.pager.setCurrentItem(2);
        }
    }

    public PrivacyTabThirdFocusListener(PrivacyTabActivity privacyTabActivity) {
        this.tabActivity = privacyTabActivity;
    }
}
