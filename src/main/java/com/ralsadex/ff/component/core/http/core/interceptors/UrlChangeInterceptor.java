/*
 * Rewrites the host of outgoing OkHttp requests to a replacement host taken from a shared host
 * cache, when the HttpCore switch turns this on. If the rewritten call does not succeed, the
 * untouched request is sent again, so such a request can reach the network twice.
 */
package com.ralsadex.ff.component.core.http.core.interceptors;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.hostchanger.HttpHostCache;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlChangeInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // With the switch off, the request passes through unchanged and the host cache is never
        // queried.
        if (!HttpCore.getInstance().isUrlChangerActive()) {
            return chain.proceed(request);
        }
        HttpUrl httpUrlUrl = request.url();
        String strHost = request.url().host();
        String strQuery = HttpHostCache.getInstance().query(strHost);
        // Try the cached replacement host first, fall back to the original request on failure
        if (!"NOCACHE".equals(strQuery)) {
            Request requestBuild = request.newBuilder().url(httpUrlUrl.newBuilder().host(strQuery).build()).build();
            Response responseProceed = chain.proceed(requestBuild);
            if (responseProceed.isSuccessful()) {
                return responseProceed;
            }
            // The failed response is closed before the retry so its body and connection are
            // released. isSuccessful means a 2xx code, so a 404 from the replacement host also
            // leads to the retry.
            responseProceed.close();
            return chain.proceed(request);
        }
        return chain.proceed(request);
    }
}
