/*
 * Asks the ad server for tags. The request parameters go as a JSON body together with the device
 * info of AdUtil; the reply is a TagResponse whose data holds the VAST tag, live tag and
 * guarantee link of the slot.
 */
package com.ralsadex.ff.component.ad.overseas;

import com.google.gson.Gson;
import com.ralsadex.ff.component.ad.overseas.callback.OnLoadTagCallback;
import com.ralsadex.ff.component.ad.overseas.core.AdUtil;
import com.ralsadex.ff.component.ad.overseas.info.TagResponse;
import com.ralsadex.ff.component.ad.overseas.utils.TLog;
import com.ralsadex.ff.component.overseabase.base.thread.AdExecutor;
import com.ralsadex.ff.component.overseabase.base.util.BasicParameters;
import com.ralsadex.ff.component.overseabase.debugutils.AdOverseasDebugUtils;
import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.ralsadex.ff.component.overseahttp.http.HttpRequester;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public final class AdMaterialManagerImp {
    private static final String TAG = "AdMaterialManagerImp";
    private static final AdMaterialManagerImp INSTANCE = new AdMaterialManagerImp();

    public static AdMaterialManagerImp getInstance() {
        return INSTANCE;
    }

    public void loadVastTag(final Map<String, Object> params, final OnLoadTagCallback callback) {
        loadAsync(ServerApi.getRealVastTagUrl(BasicParameters.get().isInternal()), params, callback);
    }

    public TagResponse loadVastTasSync(Map<String, Object> params) {
        return load(ServerApi.getRealVastTagUrl(BasicParameters.get().isInternal()), params);
    }

    public void loadLiveTag(final Map<String, Object> params, final OnLoadTagCallback callback) {
        loadAsync(ServerApi.getLiveVastTagApi(), params, callback);
    }

    public TagResponse loadLiveTagSync(Map<String, Object> params) {
        return load(ServerApi.getLiveVastTagApi(), params);
    }

    private void loadAsync(final String path, final Map<String, Object> params, final OnLoadTagCallback callback) {
        AdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TagResponse response = load(path, params);
                if (callback == null) {
                    return;
                }
                if (response == null) {
                    callback.onError(-1, "request failed");
                } else if (response.code != 0 || response.data == null) {
                    callback.onError(response.code, response.msg);
                } else {
                    callback.onSuccess(response);
                }
            }
        });
    }

    private TagResponse load(String path, Map<String, Object> params) {
        Map<String, Object> body = new HashMap<>();
        if (params != null) {
            body.putAll(params);
        }
        body.put("adProjectId", AdUtil.projectId());
        body.put("deviceType", AdUtil.deviceType);
        String url = ServerApi.getRealHost(AdOverseasDebugUtils.isDebug()) + path;
        TLog.show(TAG, "tag request " + url);
        try {
            Response response = HttpRequester.get().postJsonSync(url, new Gson().toJson(body));
            if (response == null || response.code() != 200 || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(), TagResponse.class);
        } catch (Exception e) {
            TLog.show(TAG, "tag request failed " + e);
            return null;
        }
    }
}
