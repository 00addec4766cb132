/*
 * Applies focus styling to the fragment's adTrackingOffView. On focus it gets black text and, when
 * checked, the focus switch image. On blur it gets the sixty-percent-alpha white text and, when
 * checked, the normal image; FocusHighlighter is told either way.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.AdTrackingFragment;
import focus.FocusHighlighter;

public final class AdTrackingTextFocusListener implements View.OnFocusChangeListener {
    public final AdTrackingFragment fragment;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The image swap is guarded by isChecked in both branches, so an unchecked view never
            // has its image changed here.
            if (this.fragment.adTrackingOffView.isChecked()) {
                this.fragment.adTrackingOffView.setImageResource(R.drawable.ad_switch_status_focus);
            }
            this.fragment.adTrackingOffView.setTextColor(Color.BLACK);
            FocusHighlighter.onFocusGained(v);
            return;
        }
        if (this.fragment.adTrackingOffView.isChecked()) {
            this.fragment.adTrackingOffView.setImageResource(R.drawable.ad_switch_status_normal);
        }
        this.fragment.adTrackingOffView.setTextColor(this.fragment.getResources().getColor(R.color.sixty_percent_alpha_white));
        FocusHighlighter.onFocusLost(v);
    }

    public AdTrackingTextFocusListener(AdTrackingFragment adTrackingFragment) {
        this.fragment = adTrackingFragment;
    }
}
