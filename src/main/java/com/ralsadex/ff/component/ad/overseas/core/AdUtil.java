/*
 * State of the ad tag component: the device info sent with every tag request and the ad system
 * config. InitAd reads the config kept in DataStorage and then asks the config server for a new
 * one, which replaces it and is kept for the next start.
 */
package com.ralsadex.ff.component.ad.overseas.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsadex.ff.component.ad.overseas.biz.AdType;
import com.ralsadex.ff.component.ad.overseas.database.SelfLog;
import com.ralsadex.ff.component.ad.overseas.info.AdSystemConfig;
import com.ralsadex.ff.component.ad.overseas.utils.DataStorage;
import com.ralsadex.ff.component.overseabase.base.thread.AdExecutor;
import com.ralsadex.ff.component.overseabase.base.util.BasicParameters;
import com.ralsadex.ff.component.overseabase.debugutils.AdOverseasDebugUtils;
import com.ralsadex.ff.component.overseabasebusiness.constant.ServerApi;
import com.ralsadex.ff.component.overseahttp.http.HttpRequester;

import okhttp3.Response;

public class AdUtil {
    private static final String TAG = "AdUtil";
    /** Home lanes: the config entry whose adScreemNum limits how far down ads show. */
    private static final int HOME_AD_TYPE = 2;

    /** The device as the start describes it (a JSON DeviceInfo); empty fields until then. */
    public static DeviceInfo deviceInfo = new DeviceInfo();
    /** Client type of the device (SelfLog.CLIENT_TYPE_TV on a TV). */
    public static int deviceType;
    private static volatile AdSystemConfig adSystemConfig;

    public static void setDeviceInfo(String deviceInfoJson) {
        if (TextUtils.isEmpty(deviceInfoJson)) {
            return;
        }
        try {
            DeviceInfo info = new Gson().fromJson(deviceInfoJson, DeviceInfo.class);
            if (info != null) {
                deviceInfo = info;
            }
        } catch (Exception e) {
            SelfLog.show(TAG, "device info is no DeviceInfo JSON");
        }
    }

    public static void setDeviceType(int clientType) {
        deviceType = clientType;
    }

    /** The project id the ad server knows the app by, empty until the start gives it. */
    public static String projectId() {
        String id = deviceInfo.getAdProjectId();
        return id == null ? "" : id;
    }

    public static void InitAd(Context context) {
        final DataStorage storage = DataStorage.getInstance(context.getApplicationContext());
        AdSystemConfig saved = parse(storage.getString(DataStorage.SP_KEY_AD_CONFIG));
        if (saved != null) {
            adSystemConfig = saved;
        }
        AdExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String url = ServerApi.getRealHost(AdOverseasDebugUtils.isDebug())
                        + ServerApi.getRealConfigUrl(BasicParameters.get().isInternal())
                        + "?adProjectId=" + projectId();
                try {
                    Response response = HttpRequester.get().getJsonSync(url);
                    if (response != null && response.code() == 200 && response.body() != null) {
                        String json = response.body().string();
                        AdSystemConfig config = parse(json);
                        if (config != null && config.data != null) {
                            adSystemConfig = config;
                            storage.putString(DataStorage.SP_KEY_AD_CONFIG, json);
                            storage.putLong(DataStorage.SP_KEY_AD_CONFIG_UPDATE_TIME, System.currentTimeMillis());
                        }
                    }
                } catch (Exception e) {
                    SelfLog.show(TAG, "config request failed " + e);
                }
            }
        });
    }

    private static AdSystemConfig parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AdSystemConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static AdSystemConfig getAdSystemConfig() {
        return adSystemConfig;
    }

    /**
     * The two-digit type signal of an ad position, for example "Pre-Roll" gives "00"; an unknown
     * position gives an empty string.
     */
    public static String parseAndConvertTypeSignal(String position) {
        if (AdType.Position.PRE_ROLL.equals(position)) {
            return AdType.TypeSignal.PRE_ROLL;
        } else if (AdType.Position.MID_ROLL.equals(position)) {
            return AdType.TypeSignal.MID_ROLL;
        } else if (AdType.Position.WATERFALL.equals(position)) {
            return AdType.TypeSignal.WATERFALL;
        } else if (AdType.Position.PAUSE_ROLL.equals(position)) {
            return AdType.TypeSignal.PAUSE_ROLL;
        }
        return "";
    }

    public static int getMaxScreenCountForAd() {
        AdSystemConfig config = adSystemConfig;
        AdSystemConfig.Data data = config == null ? null : config.getConfig(HOME_AD_TYPE);
        return data == null ? 0 : data.adScreemNum;
    }
}
