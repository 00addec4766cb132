package com.google.android.gms.internal.ads;

/** Whether a content id is usable: set and not blank. */
public final class rx1 {
    private rx1() {
    }

    public static boolean b(String contentId) {
        return contentId != null && !contentId.trim().isEmpty();
    }
}
