package app.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP calls to the backend (OkHttp): GET, or POST of a JSON body (a request bean or ready JSON text),
 * either blocking or queued with a callback.
 */
public final class HttpClientUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;

    private HttpClientUtils() {
    }

    public static synchronized OkHttpClient createClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static Request post(String url, Object body) {
        String json = body instanceof String ? (String) body : GSON.toJson(body);
        return new Request.Builder().url(url).post(RequestBody.create(json, JSON)).build();
    }

    private static Request get(String url) {
        return new Request.Builder().url(url).get().build();
    }

    /** The response, or null when the call fails. */
    public static Response executeGet(String url) {
        try {
            return createClient().newCall(get(url)).execute();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The response, or null when the call fails. */
    public static Response executePost(String url, Object body) {
        try {
            return createClient().newCall(post(url, body)).execute();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void get(String url, Callback callback) {
        createClient().newCall(get(url)).enqueue(callback);
    }

    public static void enqueueGet(String url, Callback callback) {
        get(url, callback);
    }

    public static void enqueuePost(String url, Object body, Callback callback) {
        createClient().newCall(post(url, body)).enqueue(callback);
    }

    public static void enqueue(String url, Object body, Callback callback) {
        enqueuePost(url, body, callback);
    }
}
