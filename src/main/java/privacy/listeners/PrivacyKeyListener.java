/*
 * Sends each key event from the attached view to PrivacyFragment.dispatchKeyEvent with false. Its
 * return value tells Android whether the key was consumed.
 */
package privacy.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.waterfall.overseas.ui.privacy.PrivacyFragment;

public final class PrivacyKeyListener implements View.OnKeyListener {
    public final PrivacyFragment fragment;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return this.fragment.dispatchKeyEvent(event, false);
    }

    public PrivacyKeyListener(PrivacyFragment privacyFragment) {
        this.fragment = privacyFragment;
    }
}
