/*
 * Lazily creates one shared GsonUtils and hands out its single Gson for reuse; get checks, locks
 * on the class and checks again before creating the instance.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import com.google.gson.Gson;

public class GsonUtils {

    public final Gson gson = new Gson();

    public static GsonUtils instance = null;

    public static GsonUtils get() {
        if (instance == null) {
            synchronized (GsonUtils.class) {
                if (instance == null) {
                    instance = new GsonUtils();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
