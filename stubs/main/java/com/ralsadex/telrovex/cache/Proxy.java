/*
 * Stand-in for the player's optional video cache module (a local caching proxy server), which is
 * not part of this project. TUniConfig starts it only when the host config sets
 * OPEN_PROXY_DEFAULT; this stand-in keeps the settings and runs no server, so media urls are
 * played directly, and a preload request fetches nothing ahead.
 */
package com.ralsadex.telrovex.cache;

import android.content.Context;

import com.ralsadex.telrovex.cache.cache.CacheConfig;
import com.ralsadex.telrovex.cache.preload.Callback;
import com.ralsadex.telrovex.cache.preload.PreloadTask;

public final class Proxy {
    private static final Proxy INSTANCE = new Proxy();

    private Context context;
    private CacheConfig.Builder config;

    private Proxy() {
    }

    public static Proxy get() {
        return INSTANCE;
    }

    public void init(Context context, CacheConfig.Builder config) {
        this.context = context;
        this.config = config;
    }

    public void initProxyServer(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    public void preload(PreloadTask task, Callback callback) {
    }
}
