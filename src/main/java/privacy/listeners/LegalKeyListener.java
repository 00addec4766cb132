/*
 * Hands every key event from the attached view to LegalFragment.dispatchKeyEvent with false and
 * returns its answer as the consumed flag. keyCode and v are unused.
 */
package privacy.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.ralsadex.waterfall.overseas.ui.privacy.LegalFragment;

public final class LegalKeyListener implements View.OnKeyListener {
    public final LegalFragment fragment;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return this.fragment.dispatchKeyEvent(event, false);
    }

    public LegalKeyListener(LegalFragment legalFragment) {
        this.fragment = legalFragment;
    }
}
