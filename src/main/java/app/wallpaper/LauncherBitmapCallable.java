/*
 * Shared Callable that reads the wallpaper bitmap from the launcher config store while holding the
 * LauncherConfigHolder monitor, so the read does not interleave with other code synchronized on
 * that holder.
 */
package app.wallpaper;

import android.graphics.Bitmap;

import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfigKey;
import com.ralsadex.waterfall.overseas.widget.wallpaper.WallpaperWithVideoPreview;

import launcher.LauncherConfigHolder;

import java.util.concurrent.Callable;

public final class LauncherBitmapCallable implements Callable {
    public static final LauncherBitmapCallable INSTANCE = new LauncherBitmapCallable();

    @Override
    public final Object call() {
        int i = WallpaperWithVideoPreview.DEFAULT_STATE;
        LauncherConfigHolder holder = LauncherConfigHolder.getInstance();
        LauncherConfigKey key = LauncherConfigKey.WALLPAPER;
        Bitmap bitmap;
        synchronized (holder) {
            bitmap = holder.store.getBitmap(key);
        }
        return bitmap;
    }
}
