package com.google.android.gms.internal.ads;

/** The product flavour under the name the screens read: the one the start sets in {@link ProductFlavor}. */
public final class ScreenFlavor {
    public static String name = ProductFlavor.name;

    private ScreenFlavor() {
    }
}
