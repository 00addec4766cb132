/*
 * A Glide target that fades the loaded picture in over the given time instead of showing it at
 * once.
 */
package imaging;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class FadeImageTarget extends DrawableImageViewTarget {

    private final int fadeMillis;

    public FadeImageTarget(ImageView view, int fadeMillis) {
        super(view);
        this.fadeMillis = fadeMillis;
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        super.setResource(resource);
        if (resource != null) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(fadeMillis).start();
        }
    }
}
