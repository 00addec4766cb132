package params;

import android.net.Uri;

/**
 * Builds the query part of a request URL ("k1=v1&k2=v2", values URL-encoded) to be appended to a
 * base URL that already ends with "?". A null value is sent as an empty one.
 */
public class QueryBuilder {
    private final StringBuilder query;

    public QueryBuilder() {
        this(16);
    }

    public QueryBuilder(int capacity) {
        query = new StringBuilder(capacity);
    }

    public QueryBuilder add(String key, String value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(Uri.encode(key)).append('=').append(value == null ? "" : Uri.encode(value));
        return this;
    }

    public QueryBuilder addInt(String key, int value) {
        return add(key, String.valueOf(value));
    }

    public QueryBuilder put(String key, String value) {
        return add(key, value);
    }

    public String build() {
        return query.toString();
    }
}
