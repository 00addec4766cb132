package settings;

import android.app.Activity;

import com.ralsadex.waterfall.overseas.bean.VersionResponse;
import com.ralsadex.waterfall.overseas.http.request.BaseRequest;
import com.ralsadex.waterfall.overseas.ui.setting.QuitRunnable;

import java.io.IOException;
import java.util.List;

import app.http.HttpClientUtils;
import config.UrlConfig;
import helper.JsonParser;
import okhttp3.Response;
import util.TaskExecutor;

/**
 * Loads the release record of the installed app from the server and shows it on the about
 * screen, or shows that it could not be loaded.
 */
public final class VersionInfoCallback implements Runnable {
    public final Activity activity;
    public final QuitRunnable.VersionContractView view;

    public VersionInfoCallback(Activity activity, QuitRunnable.VersionContractView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        VersionResponse versionResponse = null;
        try (Response response = HttpClientUtils.executePost(UrlConfig.apiHost + "/api/v4/system/appVersion", new BaseRequest())) {
            if (response != null && response.isSuccessful() && response.body() != null) {
                versionResponse = JsonParser.fromJson(response.body().string(), VersionResponse.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<VersionResponse.ResultDTO> result = versionResponse == null ? null : versionResponse.getResult();
        if (result != null && !result.isEmpty()) {
            VersionResponse.ResultDTO versionInfo = result.get(0);
            TaskExecutor.executeOnMain(() -> {
                if (!activity.isDestroyed()) {
                    view.showVersionInfo(versionInfo);
                }
            });
        } else {
            TaskExecutor.executeOnMain(() -> {
                if (!activity.isDestroyed()) {
                    view.showLoadFailed();
                }
            });
        }
    }
}
