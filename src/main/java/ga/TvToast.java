package ga;

import android.content.Context;
import android.widget.Toast;

/** A toast of the live player (duration 0 short, 1 long). */
public final class TvToast extends Toast {

    public TvToast(Context context) {
        super(context);
    }

    public static TvToast create(Context context, CharSequence text, int duration) {
        TvToast toast = new TvToast(context);
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }
}
