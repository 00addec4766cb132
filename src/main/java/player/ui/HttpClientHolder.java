/*
 * Lazily creates one shared HTTP data source factory. The first call also installs a process-wide
 * default CookieManager that accepts cookies only from the original server.
 */
package player.ui;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public final class HttpClientHolder {
    public static com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory client;

    /**
     * Synchronized, so concurrent first calls still create a single factory and set the cookie
     * handler once. Later calls return the stored factory.
     */
    public static synchronized com.google.android.exoplayer2.upstream.DataSource.Factory getClient() {
        if (client == null) {
            if (client == null) {
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                CookieHandler.setDefault(cookieManager);
                client = new com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory();
            }
        }
        return client;
    }
}
