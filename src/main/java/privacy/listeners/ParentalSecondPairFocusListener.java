/*
 * Recolours the fragment's onDescriptions and onState as a pair whenever the attached view's focus
 * changes. Both turn black on focus and take the sixty-percent-alpha white on blur.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.ParentalControlsFragment;

public final class ParentalSecondPairFocusListener implements View.OnFocusChangeListener {
    public final ParentalControlsFragment fragment;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.onDescriptions.setTextColor(Color.BLACK);
            this.fragment.onState.setTextColor(Color.BLACK);
            return;
        }
        // The colour is looked up from the fragment's resources once per view, and both lookups
        // read the same resource.
        this.fragment.onDescriptions.setTextColor(this.fragment.getResources().getColor(R.color.sixty_percent_alpha_white));
        this.fragment.onState.setTextColor(this.fragment.getResources().getColor(R.color.sixty_percent_alpha_white));
    }

    public ParentalSecondPairFocusListener(ParentalControlsFragment parentalControlsFragment) {
        this.fragment = parentalControlsFragment;
    }
}
