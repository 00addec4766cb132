package com.ralsadex.ff.component.core.http.core.utils;

import com.ralsadex.ff.component.core.http.api.BaseApi;

/**
 * The API most recently created on this thread: BaseApi registers itself when it is made, and
 * CallUtils reads it back while building that API's call (cache, DNS and thread settings).
 */
public final class ApiCache {
    private static final ThreadLocal<BaseApi<?>> CURRENT = new ThreadLocal<>();

    private ApiCache() {
    }

    public static void put(BaseApi<?> api) {
        CURRENT.set(api);
    }

    public static BaseApi find() {
        return CURRENT.get();
    }
}
