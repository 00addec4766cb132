package com.ralsadex.waterfall.overseas.middleware.launcherConfig.bean;

import com.google.android.gms.internal.ads.AppContext;
import com.ralsadex.waterfall.overseas.middleware.R;

/**
 * Keys of launcher config resources, with the target pixel size for images.
 */
public enum LauncherConfigKey {

    /**
     * The sizes are read from resources when the enum class is first loaded, so AppContext.context must already
     * hold a context by then. CONFIG_JSON has no image size and uses 0 by 0.
     */
    CONFIG_JSON("config.json"),WALLPAPER("wallPaper", AppContext.context.getResources().getDimensionPixelOffset(R.dimen.value_1920),AppContext.context.getResources().getDimensionPixelOffset(R.dimen.value_1080)),
    LEFT_TOP_LOGO("leftTopLogo",  AppContext.context.getResources().getDimensionPixelOffset(R.dimen.value_80), AppContext.context.getResources().getDimensionPixelOffset(R.dimen.value_80)),
    STATUS_BAR_LOGO("statusBarLogo",  AppContext.context.getResources().getDimensionPixelOffset(R.dimen.value_160), AppContext.context.getResources().getDimensionPixelOffset(R.dimen.value_32));

    private final String key;
    private final int width;
    private final int height;

    LauncherConfigKey(String key) {
        this(key, 0, 0);
    }

    LauncherConfigKey(String key, int width, int height) {
        this.key = key;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public String getKey() {
        return key;
    }

    public int getWidth() {
        return width;
    }

}
