package com.ralsadex.ff.component.core.http.core.localserver.cache;

import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;
import com.ralsadex.ff.component.utils.common.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.Request;
import retrofit2.Response;

/**
 * The disk copy of API answers: one JSON file per request URL in the app's cache folder
 * (http_cache), written after a 200 answer and read before the network answers.
 */
public final class CacheUtils {
    private CacheUtils() {
    }

    /** The cached JSON of the request, or null when nothing is cached. */
    public static String readJsonStrFromFile(Request request) {
        File file = cacheFile(request);
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static <T> void writeJsonStrToFile(Response<T> response) {
        File file = cacheFile(response.raw().request());
        if (file == null || response.body() == null) {
            return;
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), GsonUtils.toJson(response.body()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // an answer that cannot be stored is only not cached
        }
    }

    private static File cacheFile(Request request) {
        if (GlobalContext.getAppContext() == null) {
            return null;
        }
        File dir = new File(GlobalContext.getAppContext().getCacheDir(), "http_cache");
        return new File(dir, Integer.toHexString(request.url().toString().hashCode()) + ".json");
    }
}
