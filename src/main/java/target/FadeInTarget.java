package target;

import android.widget.ImageView;

import imaging.FadeImageTarget;

/** Shows a loaded picture in an image view, fading it in over the given time (the app's FadeImageTarget). */
public class FadeInTarget extends FadeImageTarget {

    public FadeInTarget(ImageView view, long duration) {
        super(view, (int) duration);
    }
}
