package modelisteners;

import android.view.View;

import com.ralsadex.waterfall.overseas.ui.setting.MoviesModeActivity;

/**
 * Marks the standard-mode entry while it has focus.
 */
public final class MoviesFocusListener implements View.OnFocusChangeListener {
    public final MoviesModeActivity activity;

    public MoviesFocusListener(MoviesModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        activity.moviesFocusIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        activity.moviesText.getPaint().setFakeBoldText(hasFocus);
        activity.moviesText.invalidate();
    }
}
