/*
 * Keeps the fragment's signIn text black while the attached view holds focus. It sets that text to
 * the sixty-percent-alpha white colour resource when focus is lost; v itself is not restyled.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.ParentalControlsFragment;

public final class ParentalFocusListener implements View.OnFocusChangeListener {
    public final ParentalControlsFragment fragment;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.signIn.setTextColor(Color.BLACK);
        } else {
            this.fragment.signIn.setTextColor(this.fragment.getResources().getColor(R.color.sixty_percent_alpha_white));
        }
    }

    public ParentalFocusListener(ParentalControlsFragment parentalControlsFragment) {
        this.fragment = parentalControlsFragment;
    }
}
