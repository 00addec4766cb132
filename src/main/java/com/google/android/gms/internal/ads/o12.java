package com.google.android.gms.internal.ads;

/** The app's blank-text check under a short name. */
public final class o12 {
    private o12() {
    }

    /** True for null, empty or blank text. */
    public static boolean o(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
