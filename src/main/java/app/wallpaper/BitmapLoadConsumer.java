/*
 * Receives the wallpaper bitmap emitted upstream and shows it in the preview's wallpaper view
 * through Glide, with the size overridden to the 1920 and 1080 dimension resources and downsampled
 * using AT_MOST. A null bitmap loads the default wallpaper resource instead. Both paths render
 * through an ImageTarget on the same wallpaper view.
 */
package app.wallpaper;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.widget.wallpaper.WallpaperWithVideoPreview;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import id.Logger;
import io.reactivex.functions.Consumer;

import java.util.Objects;

import config2.ActionFlags;

import imagetarget.ImageTarget;

public final class BitmapLoadConsumer implements Consumer  {
    public final WallpaperWithVideoPreview preview;
    @Override
    public final void accept(Object obj) {
        int i = WallpaperWithVideoPreview.DEFAULT_STATE;
        Bitmap bitmap = (Bitmap) obj;
        Objects.requireNonNull(preview);
        if (bitmap != null) {
            // The flag is set only when a bitmap arrived; the fallback path leaves it unchanged.
            preview.wallpaperLoaded = true;
            Logger.log("WallpaperView", "init movieArkLauncher bg");
            // override takes the pixel offsets of the value_1920 and value_1080 dimensions, so the
            // decode size follows the device's dimension resources.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(preview.getContext()).asDrawable().load(bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)).override(preview.getResources().getDimensionPixelOffset(R.dimen.value_1920), preview.getResources().getDimensionPixelOffset(R.dimen.value_1080));
            ((RequestBuilder) requestBuilder.downsample(DownsampleStrategy.AT_MOST)).into(new ImageTarget(preview.wallpaperView, 500));
            return;
        }
        Logger.log("WallpaperView", "init movieArkLauncher bg error");
        ((RequestBuilder) Glide.with(preview.getContext()).load(preview.getDefaultWallpaperRes(ActionFlags.DEFAULT_WALLPAPER)).skipMemoryCache(false)).into(new ImageTarget(preview.wallpaperView, 500));
    }

    public BitmapLoadConsumer(WallpaperWithVideoPreview preview) {
        this.preview = preview;
    }
}
