/*
 * The app's back-key timing: the elapsed-realtime of the last Back on the home tab row, so a
 * second Back within a second counts as a fast click.
 */
package com.google.android.gms.internal.ads;

public final class BackKeyTiming {
    public static long lastHomeBack;
}
