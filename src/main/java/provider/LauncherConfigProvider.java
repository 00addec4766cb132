package provider;

import android.graphics.Bitmap;

import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfig;
import com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean.LauncherConfigKey;

/** Gives the launcher config and its images. */
public interface LauncherConfigProvider {
    LauncherConfig getConfig();

    Bitmap getBitmap(LauncherConfigKey key);
}
