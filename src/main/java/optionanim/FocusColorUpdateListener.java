package optionanim;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** The focus frame update of a media control option (BaseMediaControlView). */
public class FocusColorUpdateListener extends OptionFocusUpdateListener {
    public FocusColorUpdateListener(View view, GradientDrawable background, int baseColor, int startColor, int endColor, int centerColor) {
        super(view, background, baseColor, centerColor, endColor, startColor);
    }
}
