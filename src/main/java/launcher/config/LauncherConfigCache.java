/*
 * Provides the launcher configuration and its images from a JSON file at a fixed path. getConfig
 * loads the file through LauncherConfigReader and keeps a successful result in memory. getBitmap
 * reads the config, picks the image path for the requested key, and decodes that file,
 * downsampling it when the key carries a target size. getConfig is synchronized, so concurrent
 * first calls do not read the file in parallel.
 */
package launcher.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfig;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfigKey;

import id.Logger;

import java.io.File;
import java.util.Objects;

import provider.LauncherConfigProvider;

public final class LauncherConfigCache implements LauncherConfigProvider {
    public final LauncherConfigReader reader;
    /**
     * Null until a load succeeds. A null result from the reader is not cached, so each call
     * retries the file.
     */
    public LauncherConfig cachedConfig;
    public final String configPath;

    public LauncherConfigCache(@NonNull String configPath) {
        this.configPath = configPath;
        this.reader = new LauncherConfigReader();
    }

    @Override
    public final synchronized LauncherConfig getConfig() {
        if (this.cachedConfig != null) {
            Logger.log("b", "read mem cache config: " + this.cachedConfig);
            return this.cachedConfig;
        }
        this.cachedConfig = this.reader.loadConfig(this.configPath);
        Logger.log("b", "read file config: " + this.cachedConfig);
        return this.cachedConfig;
    }

    @Override
    public final Bitmap getBitmap(LauncherConfigKey launcherConfigKey) {
        String imagePath;
        Bitmap bitmap = null;
        LauncherConfig config = getConfig();
        if (!(config == null || launcherConfigKey == null)) {
            Objects.requireNonNull(this.reader);
            int sampleSize = 1;
            switch (launcherConfigKey) {
                case WALLPAPER:
                    imagePath = config.wallPaper;
                    break;
                case STATUS_BAR_LOGO:
                    imagePath = config.statusBarLogo;
                    break;
                case LEFT_TOP_LOGO:
                    imagePath = config.leftTopLogo;
                    break;
                // Keys without a mapped image get a null path and so a null bitmap.
                default:
                    imagePath = null;
                    break;
            }
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                if (file.exists() && file.isFile()) {
                    BitmapFactory.Options options = null;
                    // A zero width or height on the key means no target size: options stay null
                    // and the file is decoded at full size.
                    if (!(launcherConfigKey.getWidth() == 0 || launcherConfigKey.getHeight() == 0)) {
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imagePath, options);
                        int width = launcherConfigKey.getWidth();
                        int height = launcherConfigKey.getHeight();
                        int outHeight = options.outHeight;
                        int outWidth = options.outWidth;
                        // Images already within the target keep sample size 1.
                        if (!(outHeight <= height && outWidth <= width)) {
                            // Double the sample size while the halved image still covers the requested size.
                            int halfHeight = outHeight / 2;
                            int halfWidth = outWidth / 2;
                            // Example: a 1920x1080 image for a 480x270 key gives halves of
                            // 960x540. The loop doubles to 2 (540>=270, 960>=480), then to 4
                            // (270>=270, 480>=480), then stops at 135<270, so it decodes at one
                            // quarter, 480x270.
                            while (halfHeight / sampleSize >= height && halfWidth / sampleSize >= width) {
                                sampleSize *= 2;
                            }
                        }
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = sampleSize;
                    }
                    bitmap = BitmapFactory.decodeFile(imagePath, options);
                    Logger.log("a", "config: " + launcherConfigKey.getKey() + "   bitmap: " + bitmap);
                }
            }
            Logger.log("b", "read bitmap " + bitmap + "  configKey: " + launcherConfigKey.getKey());
        }
        return bitmap;
    }
}
