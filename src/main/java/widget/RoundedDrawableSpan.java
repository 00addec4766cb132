package widget;

import android.content.Context;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

/** A drawable (a key icon) shown inside a text, on the text's baseline. */
public class RoundedDrawableSpan extends ImageSpan {

    public RoundedDrawableSpan(Context context, int drawableRes) {
        super(context, drawableRes, DynamicDrawableSpan.ALIGN_BASELINE);
    }
}
