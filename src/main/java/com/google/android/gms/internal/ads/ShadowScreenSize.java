/*
 * The screen size the wallpaper shadow is drawn for, in pixels; 0 until
 * first measured.
 */
package com.google.android.gms.internal.ads;

public final class ShadowScreenSize {
    public static int width;
    public static int height;
}
