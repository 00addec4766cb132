package gesture;

import android.view.View;

/** Key gestures of a guide item; the view it serves. */
public final class GestureHelper {
    public final View view;

    public GestureHelper(View view) {
        this.view = view;
    }
}
