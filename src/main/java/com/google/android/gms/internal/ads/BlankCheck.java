package com.google.android.gms.internal.ads;

/** The app's blank-text check. */
public final class BlankCheck {
    private BlankCheck() {
    }

    /** True for null, empty or blank text. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
