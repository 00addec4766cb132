package com.ralsadex.ff.component.overseabasebusiness.constant;

import android.text.TextUtils;
import android.util.Base64;

import com.ralsadex.ff.component.overseabase.base.util.SystemProperties;

/**
 * @className: ServerApi
 * @description: Obtain the API address to the server.
 **/
public class ServerApi {

    /**
     * The server address is used to obtain an ad
     */
    public static final String primaryHost = new String(Base64.decode("aHR0cHM6Ly9vbi1ldWFkcy1vLmFwaS5sZWluaWFvLmNvbQ==", Base64.NO_WRAP));
    public static final String secondaryHost = new String(Base64.decode("aHR0cDovL2h3YWRzLXQuYXBpLm15N3YuY29t", Base64.NO_WRAP));

    public static String getRealHost(boolean primary) {
        // The one host setting of the app (debug.waterfall.host) points the ad server at this machine.
        String host = SystemProperties.getSystemProperties("android.os.SystemProperties", "debug.waterfall.host");
        if (!TextUtils.isEmpty(host) && !"null".equals(host)) {
            return host;
        }
        return primary ? secondaryHost : primaryHost;
    }

    /**
     * Server config Url
     **/
    public static String getRealConfigUrl(boolean primary) {
        return primary ? "/ads/adConfig/getALLConfig" : "/ads/adConfig/third/getALLConfig";
    }

    /**
     * Server VastTagUrl
     * @param primary boolean
     * @return string
     */
    public static String getRealVastTagUrl(boolean primary) {
        return primary ? "/ads/delivery/v3/vastTag" : "/ads/adsSdk/v2/vastTag";
    }

    /**
     * The multi-source streaming address
     */
    public static String getMixedVastTagApi() {
        return "/ads/delivery/getWaterfall/ad";
    }

    /**
     * Live streaming parameter parsing interface
     */
    public static String getLiveVastTagApi(){
        return "/ads/delivery/v2/liveTag";
    }
}
