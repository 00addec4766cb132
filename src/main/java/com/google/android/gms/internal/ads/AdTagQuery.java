package com.google.android.gms.internal.ads;

import android.net.Uri;

/**
 * Builds the query part of an ad tag URL: each add(key, value) adds one encoded key=value pair to queryText.
 */
public final class AdTagQuery {
    public final Object queryText;

    public AdTagQuery(int expectedPairs) {
        queryText = new StringBuilder(expectedPairs * 16);
    }

    public void add(String key, String value) {
        StringBuilder query = (StringBuilder) queryText;
        query.append(query.length() == 0 ? '?' : '&')
                .append(Uri.encode(key)).append('=').append(Uri.encode(value == null ? "" : value));
    }
}
