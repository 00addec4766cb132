package focus;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.ErrorRetryView;

/**
 * The retry button of an error panel: dark text on its white focus background, light text
 * otherwise.
 */
public final class RetryButtonFocusListener implements View.OnFocusChangeListener {
    public final ErrorRetryView view;

    public RetryButtonFocusListener(ErrorRetryView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        view.retryButton.setTextColor(ContextCompat.getColor(v.getContext(),
                hasFocus ? R.color.ninety_percent_alpha_black : R.color.ninty_percent_alpha_white));
    }
}
