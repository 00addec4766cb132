/*
 * Shows a loaded picture in an ImageView, fading it in over the given number of milliseconds.
 */
package imagetarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageTarget extends ImageViewTarget<Drawable> {

    public final int duration;

    public ImageTarget(ImageView view, int duration) {
        super(view);
        this.duration = duration;
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        view.setImageDrawable(resource);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).start();
    }
}
