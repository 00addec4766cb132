/*
 * Restyles the fragment's adTrackingOnView each time the attached view gains or loses focus. On
 * focus the text turns black; on blur it returns to the sixty-percent-alpha white colour resource.
 * FocusHighlighter is told of each gain or loss for the view whose focus changed.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.AdTrackingFragment;
import focus.FocusHighlighter;

public final class AdTrackingIconFocusListener implements View.OnFocusChangeListener {
    public final AdTrackingFragment fragment;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only a checked view gets the focus image. An unchecked one keeps its current image
            // on both focus and blur.
            if (this.fragment.adTrackingOnView.isChecked()) {
                this.fragment.adTrackingOnView.setImageResource(R.drawable.ad_switch_status_focus);
            }
            // Opaque black is the focused text colour across these listeners.
            this.fragment.adTrackingOnView.setTextColor(Color.BLACK);
            FocusHighlighter.onFocusGained(v);
            return;
        }
        if (this.fragment.adTrackingOnView.isChecked()) {
            this.fragment.adTrackingOnView.setImageResource(R.drawable.ad_switch_status_normal);
        }
        this.fragment.adTrackingOnView.setTextColor(this.fragment.getResources().getColor(R.color.sixty_percent_alpha_white));
        FocusHighlighter.onFocusLost(v);
    }

    public AdTrackingIconFocusListener(AdTrackingFragment adTrackingFragment) {
        this.fragment = adTrackingFragment;
    }
}
