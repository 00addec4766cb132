/*
 * Starts the key-value map of a BI report with its first entry.
 */
package bi.com.tcl.bi;

import java.util.HashMap;

public final class ParamMaps {

    private ParamMaps() {
    }

    public static HashMap<String, String> create(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, String> of(String key, String value) {
        return create(key, value);
    }
}
