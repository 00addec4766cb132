/*
 * Which gradient bands the wallpaper shadow draws over a background picture (left, bottom, top)
 * and the shadow type the wallpaper view lays out for (1 the image stays in place, other types
 * move it to the side).
 */
package com.ralsadex.waterfall.overseas.glide.config;

public final class ShadowConfig {
    private final boolean needLeftShadow;
    private final boolean needBottomShadow;
    private final boolean needTopShadow;
    private final int shadowType;

    private ShadowConfig(boolean needLeftShadow, boolean needBottomShadow, boolean needTopShadow, int shadowType) {
        this.needLeftShadow = needLeftShadow;
        this.needBottomShadow = needBottomShadow;
        this.needTopShadow = needTopShadow;
        this.shadowType = shadowType;
    }

    public static ShadowConfig from(boolean needLeftShadow, boolean needBottomShadow, boolean needTopShadow, int shadowType) {
        return new ShadowConfig(needLeftShadow, needBottomShadow, needTopShadow, shadowType);
    }

    /** Home wallpaper: all bands, type 1. */
    public static ShadowConfig fromDefault() {
        return from(true, true, true, 1);
    }

    /** Tab background: left and bottom bands, type 2. */
    public static ShadowConfig fromTabBg() {
        return from(true, true, false, 2);
    }

    /** Search page: bottom and top bands only, type 1. */
    public static ShadowConfig fromSearchDefault() {
        return from(false, true, true, 1);
    }

    public boolean isNeedLeftShadow() {
        return needLeftShadow;
    }

    public boolean isNeedBottomShadow() {
        return needBottomShadow;
    }

    public boolean isNeedTopShadow() {
        return needTopShadow;
    }

    public int getShadowType() {
        return shadowType;
    }
}
