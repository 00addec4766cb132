/*
 * Sends blocking HTTP GET and POST requests through an OkHttp client and returns the raw Response.
 * Each public request method builds a Request with Content-Type and User-Agent headers, creates a
 * Call and passes it to executeCall. executeCall refuses the main thread and hands the call to a
 * CallTask tied to a ThreadLatch. Any failure on that path is logged and becomes a null return, so
 * callers must null-check the result. get() lazily creates one shared instance that uses the
 * signing and logging client.
 */
package com.ralsadex.ff.component.overseahttp.http;

import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.ff.component.overseabase.base.thread.ThreadLatch;
import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseahttp.http.sign.SignInterceptor;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import tasks.CallTask;

/**
 * description: 简单的基于okhttp的网络请求会同步请求
 */
public class HttpRequester {
    /**
     * Volatile so the double-checked locking in get() publishes a fully constructed instance to
     * other threads.
     */
    public static volatile HttpRequester instance;
    public OkHttpClient client;
    public String userAgent;

    /**
     * Uses the given client without adding the signing or logging interceptors that the
     * no-argument constructor installs.
     */
    public HttpRequester(OkHttpClient client) {
        userAgent = System.getProperty("http.agent");

        this.client = client;
    }

    public HttpRequester() {
        userAgent = System.getProperty("http.agent");

        // Signing is set up for this app's package, with one entry in the check list and sign
        // checking on; interceptors run in the order they are added, so signing runs before
        // logging.
        SignInterceptor.BuildConfig build = new SignInterceptor.BuildConfig();
        build.setAppInfo("YOUR_APP_KEY", "YOUR_APP_SECRET");
        build.setAppPackageName(GlobalContext.getAppContext().getPackageName());
        CopyOnWriteArrayList<String> list = new CopyOnWriteArrayList<>();
        list.add("api.example");
        build.setCheckList(list);
        build.setEnableSignCheck(true);
        // A connection pool with zero idle connections and a one-nanosecond keep-alive keeps no
        // idle connections for reuse.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(build.build())
                .addInterceptor(new HttpLogInterceptor())
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.NANOSECONDS));

        this.client = builder.build();
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both passed the outer check from each building an instance.
     */
    public static HttpRequester get() {
        if (instance == null) {
            synchronized (HttpRequester.class) {
                if (instance == null) {
                    instance = new HttpRequester();
                }
            }
        }
        return instance;
    }

    public Response getJsonSync(String mUrl) {
        try {
            Request request = buildRequest(mUrl, "application/json;charset=utf-8");
            return executeCall(client.newCall(request));
        } catch (Exception e) {
            Logger.d("HttpRequester", "getJsonSync request error url=");
            e.printStackTrace();
        }
        return null;
    }

    public Response getXmlSync(String mUrl) {
        try {
            Request request = buildRequest(mUrl, "application/xml;charset=utf-8");
            return executeCall(client.newCall(request));
        } catch (Exception e) {
            Logger.d("HttpRequester", "getXmlSync request error url=");
            e.printStackTrace();
        }
        return null;
    }

    public Response postJsonSync(String mUrl, String json) {
        try {
            Request request = buildPostRequest(mUrl, json);
            Call call = client.newCall(request);
            return executeCall(call);
        } catch (Exception e) {
            Logger.d("HttpRequester", "postJsonSync request error url=");
            e.printStackTrace();
        }
        return null;
    }

    public final Request buildRequest(String mUrl, String contentType) {
        Request.Builder builder = new Request.Builder().url(mUrl);
        if (!TextUtils.isEmpty(contentType)) {
            builder.addHeader("Content-Type", contentType);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            // addHeader appends instead of replacing, so removing first leaves a single User-Agent
            // value; an empty http.agent property skips the header.
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", userAgent);
        }
        return builder.build();
    }

    public final Request buildPostRequest(String mUrl, String json) {
        RequestBody body = null;
        // With null or empty json the body stays null, so requireNonNull below throws
        // NullPointerException, which postJsonSync turns into a null result.
        if (!TextUtils.isEmpty(json)) {
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            body = RequestBody.create(mediaType, json);
        }
        Request.Builder builder = new Request.Builder().url(mUrl);
        if (!TextUtils.isEmpty("application/json;charset=utf-8")) {
            builder.addHeader("Content-Type", "application/json;charset=utf-8");
        }
        if (!TextUtils.isEmpty(userAgent)) {
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", userAgent);
        }
        return builder.post(Objects.requireNonNull(body)).build();
    }

    public final Response executeCall(Call call) throws IOException {
        try {
            // Comparing loopers detects the main thread; blocking it is refused with an exception
            // that is rethrown below as IOException.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalAccessException("this must in inner thread");
            }

            ThreadLatch<Response> latch = new ThreadLatch<>();

            // The task receives this requester, the call and the latch, and await runs before
            // getResult so the Response is read only after waiting.
            latch.setTask(new CallTask(this, call, latch));
            latch.await();
            return latch.getResult();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

}
