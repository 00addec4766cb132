/*
 * The screen size the wallpaper shadow is drawn for, in pixels: f the width, j the height; 0 until
 * first measured.
 */
package com.google.android.gms.internal.ads;

public final class ig0 {
    public static int f;
    public static int j;
}
