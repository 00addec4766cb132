package imageload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralsadex.waterfall.overseas.widget.search_v2.BaseItemView;

/**
 * Loads the poster bitmap of a search card (SearchItemView, CommonItemView) into its poster view and marks the poster
 * as loaded.
 */
public final class PosterTarget extends CustomViewTarget<BaseItemView<?>, Bitmap> {
    public final BaseItemView<?> itemView;
    private final ImageView posterView;

    public PosterTarget(@NonNull BaseItemView<?> itemView, ImageView posterView) {
        super(itemView);
        this.itemView = itemView;
        this.posterView = posterView;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onResourceCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        posterView.setImageBitmap(resource);
        itemView.isImageReady = true;
        itemView.handleMaskWhenImageReady();
    }
}
