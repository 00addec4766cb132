/*
 * Mutable holder for the device and client identity strings used by the ad component. Only some
 * fields have setters here, and only adProjectId and mClienttype can be read back.
 */
package com.ralsadex.ff.component.ad.overseas.core;

public class DeviceInfo {

    private static final String TAG = "DeviceInfo";

    /**
     * Most string fields start as an empty string rather than null, while tauid and adProjectId
     * stay null until they are set.
     */
    private String mClienttype = "";
    private String mSystemVersion = "";
    //设备id
    private String mDeviceNum = "";
    //追溯位id
    private String tauid;
    //智能设备监管激活token
    private String mDeviceToken = "";
    //客户id
    private String mDeviceId = "";
    //欢接位
    private String mHuanId = "";

    private String mUserToken = "";

    //受保护的区域码

    private String mCountryCode = "";

    //客制化编码
    private String mCustomCode = "";

    //产品线
    private String adProjectId;
    //客户端品牌
    private final String mClientBrand = "TCL";



    public String getAdProjectId() {
        return adProjectId;
    }


    public String getmClienttype() {
        return mClienttype;
    }

    /**
     * Stored as a String here, whereas AdSystemConfig.Data.adProjectId is an int.
     */
    public void setAdProjectId(String adProjectId) {
        this.adProjectId = adProjectId;
    }

    
    
    public void setmClienttype(String clientType) {
        mClienttype = clientType;
    }
    
    public void setmCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setmDeviceToken(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    public void setmSystemVersion(String systemVersion) {
        mSystemVersion = systemVersion;
    }

    

    public void setTauid(String tauid) {
        this.tauid = tauid;
    }

    
}
