/*
 * Mutable holder with one public VideoAdController field and no behavior.
 */
package app.wallpaper;

import videoad.VideoAdController;

public final class WallpaperConfigHolder {
    public VideoAdController config;
}
