/*
 * Logs each request of HttpRequester with its response code and time.
 */
package com.ralsadex.ff.component.overseahttp.http;

import com.ralsadex.ff.component.overseabase.base.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        Logger.d("HttpRequester", request.method() + " " + request.url() + " -> " + response.code()
                + " in " + (System.currentTimeMillis() - start) + "ms");
        return response;
    }
}
