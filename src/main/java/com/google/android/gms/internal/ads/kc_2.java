package com.google.android.gms.internal.ads;

import android.net.Uri;

/**
 * Builds the query part of an ad tag URL: each a(key, value) adds one encoded key=value pair to f.
 */
public final class kc_2 {
    public final Object f;

    public kc_2(int expectedPairs) {
        f = new StringBuilder(expectedPairs * 16);
    }

    public void a(String key, String value) {
        StringBuilder query = (StringBuilder) f;
        query.append(query.length() == 0 ? '?' : '&')
                .append(Uri.encode(key)).append('=').append(Uri.encode(value == null ? "" : value));
    }
}
