/*
 * Routes key events from the attached view to whichever page the pager currently shows. It asks
 * the adapter for the item at that index and calls its dispatchKeyEvent with false.
 */
package privacy.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.waterfall.overseas.middleware.base.BaseFragment;
import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyTabActivity;

public final class PrivacyTabKeyListener implements View.OnKeyListener {
    public final PrivacyTabActivity tabActivity;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // The item is cast to BaseFragment, so every page the adapter returns must extend it or
        // the cast throws ClassCastException.
        PrivacyTabActivity privacyTabActivity = this.tabActivity;
        // forward the key to the fragment of the current page
        return ((BaseFragment) privacyTabActivity.adapter.getItem(privacyTabActivity.pager.getCurrentItem())).dispatchKeyEvent(event, false);
    }

    public PrivacyTabKeyListener(PrivacyTabActivity privacyTabActivity) {
        this.tabActivity = privacyTabActivity;
    }
}
