package ed;

import config.UrlConfig;

/**
 * Addresses the legal and search pages are built on.
 */
public final class AppConstants {
    /** The legal pages (terms among them), queried by zone, provider and language. */
    public static String termsUrl = UrlConfig.privacyNewUrl;
    public static String BASE_URL = UrlConfig.searchHost;
}
