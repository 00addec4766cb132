package target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** Shows a loaded picture in an image view, fading it in over the given time. */
public class FadeInTarget extends DrawableImageViewTarget {
    public final long duration;

    public FadeInTarget(ImageView view, long duration) {
        super(view);
        this.duration = duration;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).start();
    }
}
