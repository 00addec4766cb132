/*
 * Colours one TextWithIconView, given at construction, by the attached view's focus. It is black
 * while focused and takes the sixty-percent-alpha white resource once focus leaves.
 */
package privacy.listeners;

import android.graphics.Color;
import android.view.View;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.ui.privacy.ConfigureFragment;
import com.ralsadex.waterfall.overseas.widget.privacy.TextWithIconView;

public final class ConfigureFocusListener implements View.OnFocusChangeListener {
    public final ConfigureFragment fragment;
    public final TextWithIconView textView;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ConfigureFragment configureFragment = this.fragment;
        TextWithIconView textWithIconView = this.textView;
        if (hasFocus) {
            textWithIconView.setTextColor(Color.BLACK);
        } else {
            // The colour comes from the fragment's resources, so the fragment has to be attached
            // when focus is lost.
            textWithIconView.setTextColor(configureFragment.getResources().getColor(R.color.sixty_percent_alpha_white));
        }
    }

    public ConfigureFocusListener(ConfigureFragment configureFragment, TextWithIconView textWithIconView) {
        this.fragment = configureFragment;
        this.textView = textWithIconView;
    }
}
