package startup;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.internal.ads.h0_2;
import com.google.gson.Gson;
import com.ralsadex.ff.component.utils.common.ConfigLoader;
import com.ralsadex.waterfall.overseas.bean.ConfigInfo;

import app.http.HttpClientUtils;
import config.UrlConfig;
import config2.ConfigCache;
import okhttp3.Response;

/** The start's first config request: asks the backend for the global config and keeps the answer in ConfigCache. */
public final class ConfigCallback extends ConfigLoader.LoadCallback {
    private final Application application;

    public ConfigCallback(Application application) {
        this.application = application;
    }

    @Override
    public Object loadInBackground() {
        try (Response response = HttpClientUtils.executePost(UrlConfig.conditionConfigUrl, h0_2.a())) {
            if (response == null || !response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(), ConfigInfo.class);
        } catch (Exception e) {
            Log.w("ConfigCallback", "config request failed: " + e);
            return null;
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            ConfigCache.config = (ConfigInfo) result;
        }
        Log.d("ConfigCallback", application.getPackageName() + " global config: " + result);
    }
}
