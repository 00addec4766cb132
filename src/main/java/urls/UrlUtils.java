package urls;

import android.net.Uri;

/** Describes a request URL for the log: its path and its query, decoded. */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String describe(String url) {
        if (url == null) {
            return "null";
        }
        Uri uri = Uri.parse(url);
        return uri.getPath() + (uri.getQuery() == null ? "" : " ? " + uri.getQuery());
    }
}
