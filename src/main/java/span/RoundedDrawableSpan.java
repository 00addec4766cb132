package span;

import android.content.Context;
import android.text.style.ImageSpan;

/** An icon inside a line of text, centred on the line like CenterImageSpan. */
public class RoundedDrawableSpan extends ImageSpan {
    public RoundedDrawableSpan(Context context, int drawableRes) {
        super(context, drawableRes, ALIGN_CENTER);
    }
}
