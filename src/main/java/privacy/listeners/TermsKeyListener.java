/*
 * Passes each key event from the attached view to TermsFragment.dispatchKeyEvent with false and
 * returns its result as the consumed flag. keyCode goes unused.
 */
package privacy.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.waterfall.overseas.ui.privacy.TermsFragment;

public final class TermsKeyListener implements View.OnKeyListener {
    public final TermsFragment fragment;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return this.fragment.dispatchKeyEvent(event, false);
    }

    public TermsKeyListener(TermsFragment termsFragment) {
        this.fragment = termsFragment;
    }
}
