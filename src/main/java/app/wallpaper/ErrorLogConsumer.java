/*
 * Shared stateless consumer that logs a Throwable's message under the WallpaperView tag and does
 * nothing for null; nothing is rethrown.
 */
package app.wallpaper;

import com.ralsadex.waterfall.overseas.widget.wallpaper.WallpaperWithVideoPreview;

import id.Logger;
import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        int i = WallpaperWithVideoPreview.DEFAULT_STATE;
        Throwable error = (Throwable) obj;
        if (error != null) {
            Logger.log("WallpaperView", error.getMessage());
        }
    }
}
