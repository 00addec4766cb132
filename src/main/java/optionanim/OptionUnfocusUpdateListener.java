package optionanim;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** The same frame update run backwards ("progress" from 1 to 0) when a media option loses focus. */
public class OptionUnfocusUpdateListener extends OptionFocusUpdateListener {
    public OptionUnfocusUpdateListener(View view, GradientDrawable background, int baseColor, int endColor, int centerColor, int startColor) {
        super(view, background, baseColor, centerColor, endColor, startColor);
    }
}
