/*
 * Sends HTTP log messages to OkHttp's Platform logger at level 4 through one shared instance.
 */
package galrozo;

import com.ralsadex.ff.component.overseahttp.http.HttpLogInterceptor;

import okhttp3.internal.platform.Platform;

public final class PlatformLogger implements HttpLogInterceptor.Logger {
    public final static   PlatformLogger instance=new PlatformLogger();
    @Override
    public void log2(String message) {
        Platform.get().log(message, 4, null);
    }
}
