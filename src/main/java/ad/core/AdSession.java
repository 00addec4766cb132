/*
 * Process-wide ad session state reached through getInstance, which lazily builds one AdSession
 * whose constructor stores MD5Util.GetMD5Code of the AppConfig device id in deviceHash. Each
 * instance starts with a fixed set of ad tag query parameters from the initializer block.
 * getDisplayName and getTrackingUid each cache a value in a field and persist it through
 * DataStorage, so context must be assigned before either runs with an empty cache. The other
 * public fields are filled in by callers.
 */
package ad.core;

import device.AppConfig;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.AdTagQuery;
import com.ralsadex.ff.component.ad.overseas.AdMaterialManager;
import com.ralsadex.ff.component.ad.overseas.utils.DataStorage;
import com.ralsadex.ff.component.ad.overseas.utils.MD5Util;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdSession {

    private static final String DEFAULT_AD_PLATFORM = "Vendor SSP";
    private static final String SP_KEY_AD_DISPLAY_NAME = "sp_key_ad_dp";
    private static final String SP_KEY_AD_TRACKING_UID = "sp_key_ad_tuid";

    public static AdSession instance;
    public AdMaterialManager materialManager;

    public AdInfo adInfo;
    public Context context;
    public String appId;
    public String deviceHash;
    public String tauid = "";
    public String taid;
    public String cachedDisplayName;
    public AtomicInteger requestCounter = new AtomicInteger(0);
    public AdTagQuery adRequestParams;

    {
        // Instance initializer blocks run before the constructor body, so adRequestParams is
        // already filled when getInstance hands out the instance.
        adRequestParams = new AdTagQuery(3);
        adRequestParams.add("iu","/YOUR_NETWORK_CODE/YOUR_AD_UNIT");
        adRequestParams.add("description_url", "vendor.example");
        adRequestParams.add("tfcd", "0");
        adRequestParams.add("sz", "640x480");
        adRequestParams.add("gdfp_req", "1");
        adRequestParams.add("output", "vast");
        adRequestParams.add("unviewed_position_start", "1");
        adRequestParams.add("env", "vp");
        adRequestParams.add("impl", "s");
        adRequestParams.add("ad_rule", "0");
        adRequestParams.add("pod", "3");
        adRequestParams.add("ppos", "2");
        adRequestParams.add("pubf", "1");
        adRequestParams.add("pvtf", "1");
        adRequestParams.add("url", "<Vendor+channel/com.vendor.app>.vendor.example");
        adRequestParams.add("vpmute","0");
        adRequestParams.add("vpa", "auto");
        adRequestParams.add("wta", "1");
    }

    public AdSession() {
        deviceHash = MD5Util.GetMD5Code(AppConfig.getInstance().deviceId);
    }

    public static AdSession getInstance() {
        if (instance == null) {
            synchronized (AdSession.class) {
                if (instance == null) {
                    instance = new AdSession();
                }
            }
        }
        return instance;
    }

    /**
     * With adInfo null or its platform equal to the default, this returns the default and touches
     * no storage. Otherwise it uses the field, then the stored value, and stores adInfo.platform
     * only when both are empty. A stored name therefore wins over later platform changes: if the
     * platform "X" is stored on the first call and the platform later becomes "Y", this still
     * returns "X".
     */
    public String getDisplayName() {
        boolean _default = adInfo != null ? TextUtils.equals(DEFAULT_AD_PLATFORM, adInfo.platform) : true;
        if (_default) {
            return DEFAULT_AD_PLATFORM;
        } else {
            if (TextUtils.isEmpty(cachedDisplayName)) {
                cachedDisplayName = DataStorage.getInstance(context).getString(SP_KEY_AD_DISPLAY_NAME);
            }
            if (!TextUtils.isEmpty(cachedDisplayName)) {
                return cachedDisplayName;
            }
           cachedDisplayName = adInfo != null ? adInfo.platform : DEFAULT_AD_PLATFORM;
            DataStorage.getInstance(context).putString(SP_KEY_AD_DISPLAY_NAME, cachedDisplayName);
            return cachedDisplayName;
        }
    }

    /**
     * The field starts as "", so the first call reads storage. A random UUID is made and saved
     * only when storage is empty too, so the same id comes back across restarts once it has been
     * saved.
     */
    public String getTrackingUid() {
        if (TextUtils.isEmpty(tauid)) {
            tauid = DataStorage.getInstance(context).getString(SP_KEY_AD_TRACKING_UID);
        }
        if (TextUtils.isEmpty(tauid)) {
            tauid = UUID.randomUUID().toString();
            DataStorage.getInstance(context).putString(SP_KEY_AD_TRACKING_UID, tauid);
        }
        return tauid;
    }
}
