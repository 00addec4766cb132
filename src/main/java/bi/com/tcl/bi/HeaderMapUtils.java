package bi.com.tcl.bi;

import java.util.HashMap;

/** Builds the header maps that are added to the calls. */
public final class HeaderMapUtils {
    private HeaderMapUtils() {
    }

    public static HashMap<String, String> hashMapOf(String name, String value) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(name, value);
        return headers;
    }
}
