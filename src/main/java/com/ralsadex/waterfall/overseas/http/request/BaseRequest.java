/*
 * Carries the device and app fields that every request in both request packages shares. The
 * constructor takes a snapshot of these values from the AppConfig singleton, plus the package name
 * from AppContext.context, when the object is built. Later changes to the config therefore
 * never reach an existing request. Subclasses add fields for their own endpoint, and some
 * overwrite dnum and supportPay after super() returns.
 */
package com.ralsadex.waterfall.overseas.http.request;

import device.AppConfig;

import java.io.Serializable;

import com.google.android.gms.internal.ads.AppContext;

public class BaseRequest implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized
     * earlier unreadable.
     */
    private static final long serialVersionUID = -6895681856268165615L;
    public String clientType;
    public String language;
    public String languageTag;
    public String zone;
    public String dnum;
    /**
     * app的版本号
     */
    public String appVersion;
    /**
     * 系统的版本号
     */
    public String sysVersion;
    /**
     * Stays 0 unless a caller assigns this public field, because nothing in this class sets it.
     */
    public int supportPay = 0;
    /**
     * 2047
     */
    public static final int VERSION_SUPPORT = 0x7ff;

    /**
     * Each instance starts with the constant, but the field is public, so one request can change
     * it without touching VERSION_SUPPORT.
     */
    public int versionSupport = VERSION_SUPPORT;

    /**
     * 包名
     */
    public String appPackage;


    /**
     * AppContext.context must already be set before any request is built, because
     * getPackageName is called on it here and a null context throws NullPointerException.
     */
    public BaseRequest() {
        AppConfig appConfig = AppConfig.getInstance();
        this.clientType = appConfig.clientType;
        this.language = appConfig.language;
        this.languageTag = appConfig.languageTag;
        this.zone = appConfig.zone;
        this.dnum = appConfig.dnum;
        this.appVersion = appConfig.appVersion;
        this.sysVersion = appConfig.sysVersion;
        this.appPackage = AppContext.context.getPackageName();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public String getDnum() {
        return dnum;
    }

    public String getLanguage() {
        return language;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getZone() {
        return zone;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

}
