/*
 * Base for request classes. Subclasses declare ApiParam fields, which getRequestMap reads by
 * reflection, and override build or buildObservable to return the call made through the shared
 * Retrofit from HttpCore. Each instance registers itself in ApiCache on construction.
 */
package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.utils.ApiCache;
import com.ralsadex.ff.component.core.http.core.utils.XmlUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * <p>用户可通过继承 BaseApi 实现自己的业务请求</p>
 * @param <Result> 泛型为请求结果对象
 */
public abstract class BaseApi<Result> {

    public boolean useCache() {
        return false;
    }

    public boolean observeOnMainThread() {
        return true;
    }

    /**
     * Both builders return null unless a subclass overrides them.
     */
    public Observable<Result> buildObservable() {
        return null;
    }

    public Flowable<Result> build() {
        return null;
    }

    public RequestBody getJsonBody() {
        // Serialises the parsed field map, so only ApiParam fields appear in the body.
        return getJsonBody(GsonUtils.toJson(getRequestMap()));
    }

    public RequestBody getXmlBody() {
        return getXmlBody(XmlUtils.fromMap(getRequestMap()));
    }

    public BaseApi() {
        // This runs before subclass field initializers, so ApiCache receives the object while its
        // ApiParam fields still hold default values.
        ApiCache.put(this);
    }

    public String getUrl(String host, String path) {
        return String.format("%s%s", host, path);
    }

    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean enableTCLDns() {
        return false;
    }

    public Map<String, Object> getRequestMap() {
        return ApiParseFactory.parseRequestMap(this);
    }

    public <T> T createApi(Class<T> clazz) {
        return getRetrofit().create(clazz);
    }

    public <T> T createApi(Class<T> clazz, OkHttpClient okHttpClient) {
        // newBuilder copies the shared Retrofit, so the custom client applies only to this API and
        // HttpCore's instance is unchanged.
        return getRetrofit().newBuilder()
                .client(okHttpClient).build()
                .create(clazz);
    }

    public Retrofit getRetrofit() {
        return HttpCore.getInstance().getRetrofit();
    }

    public RequestBody getJsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public RequestBody getXmlBody(String xml){
        return RequestBody.create(MediaType.parse("application/xml; charset=utf-8"),xml);
    }
}
