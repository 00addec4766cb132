/*
 * Where the ad BI events go: the BI stand-in of the local server, on the host of the app's one
 * host setting (debug.waterfall.host).
 */
package config;

import com.ralsadex.ff.component.overseabase.base.util.SystemProperties;

public final class ReportUrls {
    private static final String PATH = "/ads/report/bi";

    public static final String RELEASE_URL = host() + PATH;
    public static final String DEBUG_URL = RELEASE_URL;
    public static final String UO_RELEASE_URL = RELEASE_URL;
    public static final String UO_DEBUG_URL = RELEASE_URL;

    private ReportUrls() {
    }

    private static String host() {
        String host = SystemProperties.getSystemProperties("android.os.SystemProperties", "debug.waterfall.host");
        return host == null || "null".equals(host) ? "" : host;
    }
}
