package com.ralsadex.ff.component.core.http.core;

import java.util.function.BiFunction;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The shared Retrofit of the request classes (BaseApi), built for the backend host it is initialised with. */
public final class HttpCore {
    private static final HttpCore INSTANCE = new HttpCore();

    private Retrofit retrofit;
    private boolean debugMode;
    private boolean logEnable;
    private boolean signCheck;
    private boolean urlChangerActive;
    private String appId;
    private String appKey;
    /** Rewrites request parameter values (annotation, value); none by default. */
    private BiFunction<Object, String, Object> paramParser;

    public static HttpCore getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(String baseUrl) {
        String url = baseUrl == null || baseUrl.isEmpty() ? "http://localhost/" : baseUrl;
        retrofit = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            initialize(null);
        }
        return retrofit;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setAppInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void enableSignCheck(boolean signCheck) {
        this.signCheck = signCheck;
    }

    public boolean isUrlChangerActive() {
        return urlChangerActive;
    }

    public BiFunction<Object, String, Object> getParamParser() {
        return paramParser;
    }
}
