/*
 * Recolours two fragment views, offDescriptions and offState, together when the attached view's
 * focus changes. Both go black on focus, and both take the sixty-percent-alpha white on blur.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.ParentalControlsFragment;

public final class ParentalFirstPairFocusListener implements View.OnFocusChangeListener {
    public final ParentalControlsFragment fragment;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.offDescriptions.setTextColor(Color.BLACK);
            this.fragment.offState.setTextColor(Color.BLACK);
            // The early return keeps the blur colours below from overwriting the black just set.
            return;
        }
        this.fragment.offDescriptions.setTextColor(this.fragment.getResources().getColor(R.color.sixty_percent_alpha_white));
        this.fragment.offState.setTextColor(this.fragment.getResources().getColor(R.color.sixty_percent_alpha_white));
    }

    public ParentalFirstPairFocusListener(ParentalControlsFragment parentalControlsFragment) {
        this.fragment = parentalControlsFragment;
    }
}
