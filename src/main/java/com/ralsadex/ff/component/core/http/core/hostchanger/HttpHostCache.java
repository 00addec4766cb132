/*
 * Keeps a table of string key/value pairs per package name, fetched from a remote endpoint along
 * with that endpoint's etag. Both are mirrored in memory and in two SharedPreferences files. The
 * constructor loads both files. init posts the package details and stored etag, and the async
 * response replaces or deletes the stored etag and table. Every add, delete and clear writes to
 * both the map and its file so they stay in step. query reads only the table of the package passed
 * to the last init.
 */
package com.ralsadex.ff.component.core.http.core.hostchanger;

import androidx.annotation.NonNull;

import com.ralsadex.ff.component.core.http.core.utils.Urls;

import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import lib.shared.component.core.utils.common.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHostCache {

    /**
     * Maps a package name to its key/value table, stored on disk as one JSON string per package.
     */
    public Map<String, Map<String, String>> cache = new ConcurrentHashMap<>();
    public Map<String, String> etags = new ConcurrentHashMap<>();
    /**
     * Stays empty until init runs, and query returns "NOCACHE" while it is empty.
     */
    public String currentPackage = "";
    public SPUtils cachePrefs;
    public SPUtils etagPrefs;
    public Request request;

    public static class SingletonHolder {
        /**
         * Created on first access to this holder class, which getInstance triggers.
         */
        public static HttpHostCache instance = new HttpHostCache();
    }

    public static HttpHostCache getInstance() {
        return SingletonHolder.instance;
    }

    public HttpHostCache() {
        cachePrefs = SPUtils.getInstance("HostCache", 0);
        etagPrefs = SPUtils.getInstance("HostEtag", 0);
        Map<String, ?> cacheAll = cachePrefs.sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : cacheAll.entrySet()) {
            String key = entry.getKey();
            String value = (String) entry.getValue();
            // Each stored value must be JSON text for a string-to-string map; the cast assumes
            // every entry in this file is a string.
            cache.put(key, GsonUtils.fromJson(value, GsonUtils.getMapType(String.class, String.class)));
        }

        // Etags are stored as plain strings, so they are copied over unchanged.
        etags.putAll((Map<String, String>) etagPrefs.sharedPreferences.getAll());
    }

    /**
     * 增加packageName对应的hostCache
     * @param packageName 应用名
     * @param map host列表
     */
    public void addCache(String packageName, Map<String, String> map) {
        cache.put(packageName, map);
        // apply() writes to disk asynchronously; the in-memory map is updated first, so query sees
        // the new table at once.
        cachePrefs.sharedPreferences.edit().putString(packageName, GsonUtils.toJson(map)).apply();
    }

    /**
     * 增加packageName对应的etag
     * @param packageName 应用名
     * @param etag tag
     */
    public void addEtag(String packageName, String etag) {
        etags.put(packageName, etag);
        etagPrefs.sharedPreferences.edit().putString(packageName, etag).apply();
    }

    public void clear() {
        cache.clear();
        cachePrefs.sharedPreferences.edit().clear().apply();
        etags.clear();
        etagPrefs.sharedPreferences.edit().clear().apply();
    }

    public void deleteCache(String packageName) {
        if (cache.containsKey(packageName)) {
            cache.remove(packageName);
            cachePrefs.sharedPreferences.edit().remove(packageName).apply();
        }
    }

    public void deleteEtag(String packageName) {
        if (etags.containsKey(packageName)) {
            etags.remove(packageName);
            etagPrefs.sharedPreferences.edit().remove(packageName).apply();
        }
    }

    /**
     * 若返回的etag是"NO_ETAG"，删掉本地的etag，保证下次请求的时候etag发为空
     * 否则保存新的etag
     */
    public void upDateEtag(String packageName, String newEtag) {
        // The sentinel here is "NO_ETAG" from ResponseBean, which differs from the "NOETAG" that
        // queryEtag returns.
        if ("NO_ETAG".equals(newEtag)) {
            LogUtils.log(2, "http", (Object) "the etag in HostChanger response is null !");
            deleteEtag(packageName);
        } else {
            addEtag(packageName, newEtag);
        }
    }

    /**
     * 返回的terminalConfigList为空时删掉本地的cache，否则更新cache
     */
    public void updateCache(String packageName, Map<String, String> configMap) {
        // ResponseBean.getResult returns null for a non-10000 code or a missing list, and an empty
        // map for an empty list. Both remove the package's stored table.
        if (configMap == null || configMap.size() == 0) {
            LogUtils.log(2, "http", (Object) "the terminalConfigList in HostChanger response is null !");
            deleteCache(packageName);
        } else {
            addCache(packageName, configMap);
        }
    }

    /**
     * 初始化缓存表和etag
     * @param hostCacheBean 初始化请求表需要的bean类
     */
    public void init(HostCacheBean hostCacheBean) {
        // The body is built from the etag already stored for this package.
        request = new Request.Builder()
                .post(getRequestBody(hostCacheBean))
                .url(Urls.TERMINAL_CONFIG)
                .build();
        currentPackage = hostCacheBean.getmPackageName();

        // Runs on an OkHttp background thread, while the ConcurrentHashMaps may be read by query
        // elsewhere. Results are stored under the package name from the response, and query sees
        // them only if it matches currentPackage.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtils.log(2, "http", (Object) "\u66f4\u65b0\u57df\u540d\u8f6c\u6362\u8868\u5931\u8d25");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String data = response.body().string();
                //json转ResponseBean类
                ResponseBean responseBean = GsonUtils.gson.fromJson(data, ResponseBean.class);
                String packageName = responseBean.getPackageName();
                String etag = responseBean.getEtag();
                // A response with no data yields "NO_PACKAGENAME" and leaves both etag and table
                // untouched.
                if("NO_PACKAGENAME".equals(packageName)) {
                    LogUtils.log(2, "http", (Object) "the packageName in HostChanger response CANNOT be null !");
                } else {
                    upDateEtag(packageName, etag);
                    Map<String, String> configMap = responseBean.getResult();
                    updateCache(packageName, configMap);
                }
            }
        });
    }

    /**
     * 查询hostcache
     * @param key 查询的对应的key
     * @return 返回对应key的值 若该key不存在 返回"NOCACHE"
     */
    public String query(String key) {
        // For example, after init for package P, query(k) returns P's value for k. With no init,
        // an empty key or k absent from the table, the result is "NOCACHE".
        Map<String, String> table = currentPackage.equals("") ? null : cache.get(currentPackage);
        if (!key.equals("") && table != null && table.containsKey(key)) {
            return table.get(key);
        }
        return "NOCACHE";
    }

    public String queryEtag(String packageName) {
        if(etags.containsKey(packageName)) {
            return etags.get(packageName);
        } else {
            return "NOETAG";
        }
    }

    /**
     * 生成请求体
     */
    public RequestBody getRequestBody(HostCacheBean hostCacheBean) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("packageName", hostCacheBean.getmPackageName());
        bodyParams.put("versionCode", hostCacheBean.getmVersionCode());
        bodyParams.put("clientType", hostCacheBean.getmClientType());
        bodyParams.put("area", hostCacheBean.getmArea());
        String etag = this.queryEtag(hostCacheBean.getmPackageName());
        // A missing etag is sent as an empty string, never as the "NOETAG" sentinel.
        bodyParams.put("etag", "NOETAG".equals(etag) ? "" : etag);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(bodyParams));
    }

    public OkHttpClient client = new OkHttpClient();

}
