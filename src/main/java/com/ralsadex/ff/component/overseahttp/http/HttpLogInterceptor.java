/*
 * Logs each request of HttpRequester with its response code and time.
 */
package com.ralsadex.ff.component.overseahttp.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLogInterceptor implements Interceptor {
    /** Where a log line of the HTTP layer can be sent (galrozo.PlatformLogger: OkHttp's platform log). */
    public interface Logger {
        void log2(String message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        com.ralsadex.ff.component.overseabase.base.util.Logger.d("HttpRequester", request.method() + " " + request.url() + " -> " + response.code()
                + " in " + (System.currentTimeMillis() - start) + "ms");
        return response;
    }
}
