/*
 * Fetches the ad configuration and hands each caller the entry for its ad type. loadConfigAsync
 * runs on AdExecutor. If nothing is cached, it first fills cachedConfig from the JSON file at
 * configFilePath. It then asks the server, and on a non-empty reply it stores the result in
 * remoteConfig, clears the cache, delivers to every queued listener and writes the raw JSON back
 * to the file. getConfig and getConfigSync always prefer remoteConfig over cachedConfig, and
 * getConfig queues listeners per ad type until a load succeeds. The lock guards pendingListeners
 * and the loading check that keeps loads from overlapping.
 */
package com.ralsadex.ff.component.overseabasebusiness;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ralsadex.ff.component.overseabase.base.constant.AdType;
import com.ralsadex.ff.component.overseabase.base.thread.AdExecutor;
import com.ralsadex.ff.component.overseabase.base.util.BasicParameters;
import com.ralsadex.ff.component.overseabase.base.util.FileUtils;
import com.ralsadex.ff.component.overseabase.base.util.GlobalContext;
import com.ralsadex.ff.component.overseabase.base.util.Logger;
import com.ralsadex.ff.component.overseabase.debugutils.AdOverseasDebugUtils;
import com.ralsadex.ff.component.overseabasebusiness.bean.AdSystemConfig;
import com.ralsadex.ff.component.overseabasebusiness.bean.ConfigData;
import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.ralsadex.ff.component.overseahttp.http.HttpRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * config data getter
 * send request -> update -> notify the pending listener
 */
public class AdConfigFetcher {

    /**
     * Maps an ad type's int value to the list of ConfigDataListener objects waiting for it; it is
     * read and written only while holding lock, and it is emptied after each successful delivery.
     */
    public HashMap pendingListeners = new HashMap();
    public Object lock = new Object();
    /**
     * Set under lock when a load starts and reset on the worker thread when it ends, so a call to
     * loadConfigAsync during a load returns without starting another.
     */
    public boolean loading;
    /**
     * The same file is read at the start of a load and overwritten after an accepted server reply,
     * so it holds the last accepted server JSON.
     */
    public final String configFilePath = GlobalContext.getAppContext().getFilesDir()
            + "AdConfig0" + File.separator + "configs.0";
    /**
     * Filled only from the file and only when check() passes; set back to null once remoteConfig
     * arrives, so readers fall back to it only before the first accepted server reply.
     */
    public AdSystemConfig cachedConfig; // cache data
    public AdSystemConfig remoteConfig; // config data from server

    public static volatile AdConfigFetcher instance;

    /**
     * Lazily creates the single shared instance, taking the class lock only while instance is
     * still null.
     */
    public static AdConfigFetcher get() {
        if (instance == null) {
            synchronized (AdConfigFetcher.class) {
                if (instance == null) {
                    instance = new AdConfigFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * loads the config on the AdExecutor thread pool
     */
    public final void loadConfigAsync() {
        // Testing and setting loading happen together under lock, so two callers cannot both start
        // a load.
        synchronized (lock) {
            if (loading) {
                return;
            }
            Logger.d("AdConfigFetcher", "launch2Load");
            loading = true;
            AdExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // load config to cache
                    if (cachedConfig == null) {
                        // A missing file, unparsable JSON or a config failing check() leaves
                        // cachedConfig unchanged, and the server request still runs afterwards.
                        try {
                            File file = new File(configFilePath);
                            if (file.exists()) {
                                String content = FileUtils.readLocalFile(file);
                                AdSystemConfig temp = new Gson().fromJson(content, AdSystemConfig.class);
                                if (temp != null && temp.check()) {
                                    cachedConfig = temp;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // get config from server
                    try {
                        Logger.d("AdConfigFetcher", "-> getSdkAdConfig AdOverseasDebugUtils.isDebug() == " + AdOverseasDebugUtils.isDebug());
                        // The host depends on the debug switch and the path on the internal flag;
                        // the project id is sent as the adProjectId query parameter.
                        String hostDomain = ServerApi.getRealHost(AdOverseasDebugUtils.isDebug());
                        String hostPath = ServerApi.getRealConfigUrl(BasicParameters.get().isInternal());
                        Uri uri = Uri.parse(hostDomain + hostPath);

                        Uri.Builder builder = uri.buildUpon();
                        builder.appendQueryParameter("adProjectId", String.valueOf(BasicParameters.get().getProjectId()));
                        String urlRequest = builder.build().toString();
                        Response response = HttpRequester.get().getJsonSync(urlRequest);
                        Logger.d("AdConfigFetcher", "-> getSdkAdConfig response == " + response);
                        // Only an HTTP 200 with a body is parsed; any other response ends the load
                        // with listeners still queued, to be served by a later load that succeeds.
                        if (response != null && response.code() == 200 && response.body() != null) {
                            String json = null;
                            try {
                                json = response.body().string();
                                Logger.i("AdConfigFetcher", "-> getSdkAdConfig responseBody == " + json);
                                AdSystemConfig config = new Gson().fromJson(json, AdSystemConfig.class);
                                // A reply is accepted when it parses and its data list is
                                // non-empty; its code is not examined.
                                if (config != null && config.data != null && !config.data.isEmpty()) {
                                    remoteConfig = config;
                                    // Listeners are notified before the JSON is saved; clearing
                                    // cachedConfig makes remoteConfig the only source from here
                                    // on.
                                    cachedConfig = null;
                                    notifyPendingListeners();
                                    if (!TextUtils.isEmpty(json)) {
                                        FileUtils.saveString2File(configFilePath, json);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.d("AdConfigFetcher", "-> getSdkAdConfig exception = " + e);
                                e.printStackTrace();
                            }
                        }
                        if (response != null && response.body() != null) {
                            response.body().close();
                        }
                        // loading is reset on every path out of the request, success or failure,
                        // so a later call can start a new load.
                        loading = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        loading = false;
                    }
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public final void notifyPendingListeners() {
        synchronized (lock) {
            for (Object o : pendingListeners.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                int adType = (int) entry.getKey();
                ConfigData result = remoteConfig.getConfig(adType);
                List<ConfigDataListener> waitList = (List<ConfigDataListener>) entry.getValue();
                for (ConfigDataListener listener :
                        waitList) {
                    listener.onData(result);
                }
            }
            pendingListeners.clear();
        }
    }

    //请求config data，这里传入了回调
    @SuppressWarnings("unchecked")
    public void getConfig(@NonNull AdType type, @NonNull ConfigDataListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not null");
        }
        AdSystemConfig remoteData = remoteConfig; //缓存上一次请求的结果
        // With a server config already loaded, the answer is immediate and nothing is queued or
        // fetched.
        if (remoteData != null) {
            listener.onData(remoteData.getConfig(type.getValue()));
            return;
        }
        AdSystemConfig cachedData = cachedConfig;
        // A cached file config is delivered at once, but the listener is still queued, so it is
        // called a second time when a server reply is accepted.
        if (cachedData != null) {
            listener.onData(cachedData.getConfig(type.getValue()));
        }
        synchronized (lock) {
            List waitList = (List) pendingListeners.get(type.getValue());
            if (waitList == null) {
                waitList = new ArrayList();
                pendingListeners.put(type.getValue(), waitList);
            }
            //保存了一下 listener
            waitList.add(listener);
        }
        // The listener is already in the map before the load starts, so delivery cannot miss it;
        // if a load is already running, this call returns at once and that load serves the
        // listener.
        loadConfigAsync();
    }

    /**
     * get config sync.
     *
     * @param type type
     * @return the config data
     */
    public ConfigData getConfigSync(@NonNull AdType type) {
        //首选远程数据
        AdSystemConfig remoteData = remoteConfig; //尝试找远程数据
        // Falls back to cachedConfig both when there is no server config and when it has no entry
        // for this type; if neither has one, a new ConfigData with its field defaults is returned,
        // never null.
        ConfigData result = remoteData != null ? remoteData.getConfig(type.getValue()) : null;
        if (result == null) {
            AdSystemConfig tempCachedConfig = cachedConfig; //尝试找缓存数据
            if (tempCachedConfig != null) {
                result = tempCachedConfig.getConfig(type.getValue());
            }
        }
        return result != null ? result : new ConfigData();
    }


    /**
     * lets the loader preload the config
     */
    public void preloadConfig() {
        // Queues no listener, so the loaded result is only kept in remoteConfig and written to the
        // file.
        loadConfigAsync();
    }
}
