package imageload;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

/**
 * Marks a search card's poster as loaded, so its mask can follow; Glide's own handling goes on
 * in both cases.
 */
public final class PosterLoadListener implements RequestListener<Drawable> {
    public final BaseItemView view;

    public PosterLoadListener(BaseItemView view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        view.isImageReady = true;
        view.handleMaskWhenImageReady();
        return false;
    }
}
