/*
 * Launcher-wide settings the home screen reads: the wallpaper mode of the home page (0 the
 * built-in wallpaper of the current mode).
 */
package app.shared.launcher.core;

public final class Constants {
    public static int homeWallpaperMode;
}
