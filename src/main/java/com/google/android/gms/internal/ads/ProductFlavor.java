package com.google.android.gms.internal.ads;

/** The product flavour ("movieark", "launcher", ...); the start sets it. */
public final class ProductFlavor {
    public static String name = "";

    private ProductFlavor() {
    }
}
