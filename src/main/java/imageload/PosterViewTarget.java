package imageload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralsadex.waterfall.overseas.widget.search_v2.CommonItemView;

/**
 * Loads the poster bitmap of a search card into its poster view and marks the poster as loaded.
 */
public final class PosterViewTarget extends CustomViewTarget<CommonItemView, Bitmap> {
    public final CommonItemView itemView;

    public PosterViewTarget(@NonNull CommonItemView view, CommonItemView itemView) {
        super(view);
        this.itemView = itemView;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onResourceCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        itemView.posterView.setImageBitmap(resource);
        itemView.isImageReady = true;
        itemView.handleMaskWhenImageReady();
    }
}
