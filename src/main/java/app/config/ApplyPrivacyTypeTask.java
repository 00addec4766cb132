/*
 * Loads the home tabs of a mode on a worker thread and hands them to the tab listener that
 * ActionFlags holds (MainPresenter): the server's answer (code 200), otherwise the tabs shipped in
 * the asset launcher/tab.json. Only when neither gives tabs is 410 reported.
 */
package app.config;

import android.content.Context;

import com.ralsadex.database.CacheManager;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.v3.TabData;
import com.ralsadex.waterfall.overseas.httpApi.request.TabRequest;

import java.io.IOException;

import app.http.HttpClientUtils;
import config.UrlConfig;
import config2.ActionFlags;
import device.AppConfig;
import helper.JsonParser;
import id.Logger;
import okhttp3.Response;

public final class ApplyPrivacyTypeTask implements Runnable {

    public final ActionFlags flags;
    /** The mode code the home page asked the tabs for (101 standard, 102 kids). */
    public final int modeCode;

    public ApplyPrivacyTypeTask(ActionFlags flags, int modeCode) {
        this.flags = flags;
        this.modeCode = modeCode;
    }

    @Override
    public final void run() {
        Context context = LauncherApp.getInstance().application;
        TabData tabs = JsonParser.parse(request(), TabData.class);
        if (!hasTabs(tabs)) {
            Logger.log("ApplyPrivacyTypeTask", "no tabs from the server, use launcher/tab.json");
            tabs = JsonParser.parse(CacheManager.readTextFileFromAssets(context, "launcher/tab.json"), TabData.class);
        }
        int code = hasTabs(tabs) ? 200 : 410;
        ActionFlags.Listener listener = flags.presenterRef != null ? flags.presenterRef.get() : null;
        if (listener != null) {
            listener.onTabLoaded(modeCode, code == 200 ? tabs : null, code);
        }
    }

    /** The body of the tabs request for the mode, or null when the server does not answer 200. */
    public final String request() {
        TabRequest request = new TabRequest();
        request.setMode(flags.getModeName(modeCode));
        request.setVideoProvider(AppConfig.getInstance().videoProvider);
        Response response = HttpClientUtils.executePost(UrlConfig.waterfallTabsUrl, request);
        if (response == null) {
            return null;
        }
        try {
            return response.code() == 200 && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            Logger.log("ApplyPrivacyTypeTask", "tabs response failed: " + e.getMessage());
            return null;
        } finally {
            response.close();
        }
    }

    public static boolean hasTabs(TabData tabs) {
        return tabs != null && tabs.getData() != null && tabs.getData().getWaterFallTabs() != null
                && !tabs.getData().getWaterFallTabs().isEmpty();
    }
}
