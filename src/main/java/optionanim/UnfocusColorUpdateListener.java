package optionanim;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** The unfocus frame update of a media control option (BaseMediaControlView). */
public class UnfocusColorUpdateListener extends OptionFocusUpdateListener {
    public UnfocusColorUpdateListener(View view, GradientDrawable background, int baseColor, int endColor, int startColor, int centerColor) {
        super(view, background, baseColor, centerColor, endColor, startColor);
    }
}
