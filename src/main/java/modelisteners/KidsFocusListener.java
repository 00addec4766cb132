package modelisteners;

import android.view.View;

import com.ralsadex.waterfall.overseas.ui.setting.MoviesModeActivity;

/**
 * Marks the kids-mode entry while it has focus.
 */
public final class KidsFocusListener implements View.OnFocusChangeListener {
    public final MoviesModeActivity activity;

    public KidsFocusListener(MoviesModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        activity.kidsFocusIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        activity.kidsText.getPaint().setFakeBoldText(hasFocus);
        activity.kidsText.invalidate();
    }
}
