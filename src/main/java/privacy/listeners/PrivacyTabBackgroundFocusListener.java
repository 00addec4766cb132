/*
 * Switches the activity's tabBar background with the focus of the attached view, which need not be
 * the tab bar itself. The blur colour is resolved with Context.getColor on the activity, while the
 * focus branch uses the fixed Color.TRANSPARENT constant.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyTabActivity;

/**
 * Makes the tab bar transparent while focused, and restores the 20 percent alpha black
 * when focus is lost.
 */
public final class PrivacyTabBackgroundFocusListener implements View.OnFocusChangeListener {
    public final PrivacyTabActivity tabActivity;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.tabActivity.tabBar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            PrivacyTabActivity privacyTabActivity = this.tabActivity;
            privacyTabActivity.tabBar.setBackgroundColor(privacyTabActivity.getColor(R.color.twenty_percent_alpha_black));
        }
    }

    public PrivacyTabBackgroundFocusListener(PrivacyTabActivity privacyTabActivity) {
        this.tabActivity = privacyTabActivity;
    }
}
