package app.core.module.main.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a search request, written as "key=value" pairs joined by "&" in the order
 * they were put; values are written as given (callers encode them where needed).
 */
public final class SuggestRequestParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void add(String key, String value) {
        put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return sb.toString();
    }
}
