package v7;

/**
 * URL helpers of the video ad requests.
 */
public final class UrlHelper {
    /**
     * The address an ad tag plays from, without its query, for the ad reports.
     */
    public static String toPlayUrl(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
