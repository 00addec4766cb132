/*
 * Holds the device and environment fields that GetBaseDataInfo fills, together with a BaseDataInfo
 * for the app identity, and flattens both into one string. getFormatMessage puts the seven app
 * fields and the device fields into a HashMap under service key names, some of which differ from
 * the field names, and passes the map to QuitRunnable.mapToString. Only the BaseDataInfo reference
 * is kept and it is read on every call. A null BaseDataInfo makes getFormatMessage fail at its
 * first lookup.
 */
package com.ralsadex.ff.component.adsdkbi.bean;

import java.util.HashMap;

import util.QuitRunnable;

public class NetworkDataInfo {

    //send to service time name
    public static final String sendTimeValue = "bi_currentTimeOnly";
    /**
     * getFormatMessage reads this object's current values each time, so later changes to it show
     * up in the next message.
     */
    private BaseDataInfo baseDataInfo;

    public NetworkDataInfo (BaseDataInfo baseDataInfo) {
        this.baseDataInfo = baseDataInfo;
    }

    private String id;

    private String deviceType;

    /**
     * Sent under the key "mac".
     */
    private String Mac;

    private String sysVersion;

    private String sysType;

    /**
     * Filled with the construction time by GetBaseDataInfo, but getFormatMessage sends the
     * sendTimeValue constant under "sendTime". This field appears only in toString.
     */
    private String sendTime;

    private String signature;

    private String device_id;

    private String device_num;

    private String imei;

    private String phoneType;

    private String region;

    private String Android_ID;

    private String netWorkType;

    private String tclOsVersion;

    /**
     * Starts empty and is overwritten with a fixed version string each time getFormatMessage runs,
     * so toString shows "" until then.
     */
    private String biVersion = "";

    private String launcherVersionName;

    private String platForm;

    private String mcc;

    private String ecid;

    private String confirm_gdpr;

    private String brand;

    private String romVersion;

    /**
     * GetBaseDataInfo never fills this field. It stays null unless setRomDevice is called, and
     * whatever it holds is sent under "romDevice".
     */
    private String romDevice;

    private String model;


    /**
     * Builds a new map on every call. Fields that were never filled go in as null values, which
     * HashMap accepts.
     */
    public String getFormatMessage() {
        HashMap<String,String> map = new HashMap<>();
        map.put("userId",baseDataInfo.getUserId());
        map.put("projectId",baseDataInfo.getProjectId());
        // Some keys are renamed: channel is sent as "datasource", and further down device_id is
        // sent as "deviceId" and device_num as "dnum".
        map.put("datasource",baseDataInfo.getChannel());
        map.put("appVersion",baseDataInfo.getAppVersionName());
        map.put("appVersionCode",baseDataInfo.getAppVersionCode());
        map.put("appNm",baseDataInfo.getAppName());
        map.put("packageNm",baseDataInfo.getAppPackage());

        map.put("id", id);
        map.put("deviceType", deviceType);
        map.put("mac", Mac);
        map.put("sysType", sysType);
        // The value sent here is the constant, not the sendTime field.
        map.put("sendTime", sendTimeValue);
        map.put("sysVersion", sysVersion);
        map.put("signature", signature);
        map.put("deviceId", device_id);
        map.put("dnum", device_num);
        map.put("imei", imei);
        map.put("phoneType", phoneType);
        map.put("region", region);
        map.put("Android_ID", Android_ID);
        map.put("netWorkType", netWorkType);
        map.put("tclOsVersion", tclOsVersion);
        // Assigned before the put below, so the map and any later toString carry the same value.
        this.biVersion = "2.3.4-beta";
        map.put("launcherVersionName", launcherVersionName);
        map.put("biVersion", biVersion);
        map.put("platForm", platForm);
        map.put("mcc", mcc);
        map.put("ecid", ecid);
        map.put("confirm_gdpr", confirm_gdpr);
        map.put("brand", brand);
        map.put("romVersion", romVersion);
        map.put("romDevice", romDevice);
        map.put("model", model);
        return QuitRunnable.mapToString(map);
    }

    /**
     * Lists only the fields up to platForm. mcc, ecid, confirm_gdpr, brand, romVersion, romDevice,
     * model and the BaseDataInfo are left out.
     */
    @Override public String toString() {
        return new StringBuilder("NetworkDataInfo{").append("id='")
                .append(id)
                .append('\'')
                .append(", deviceType='")
                .append(deviceType)
                .append('\'')
                .append(", Mac='")
                .append(Mac)
                .append('\'')
                .append(", sysVersion='")
                .append(sysVersion)
                .append('\'')
                .append(", sysType='")
                .append(sysType)
                .append('\'')
                .append(", sendTime='")
                .append(sendTime)
                .append('\'')
                .append(", signature='")
                .append(signature)
                .append('\'')
                .append(", device_id='")
                .append(device_id)
                .append('\'')
                .append(", device_num='")
                .append(device_num)
                .append('\'')
                .append(", imei='")
                .append(imei)
                .append('\'')
                .append(", phoneType='")
                .append(phoneType)
                .append('\'')
                .append(", region='")
                .append(region)
                .append('\'')
                .append(", Android_ID='")
                .append(Android_ID)
                .append('\'')
                .append(", netWorkType='")
                .append(netWorkType)
                .append('\'')
                .append(", tclOsVersion='")
                .append(tclOsVersion)
                .append('\'')
                .append(", biVersion='")
                .append(biVersion)
                .append('\'')
                .append(", launcherVersionName='")
                .append(launcherVersionName)
                .append('\'')
                .append(", platForm='")
                .append(platForm)
                .append('\'')
                .append('}')
                .toString();
    }

    public String getAndroid_ID () {
        return Android_ID;
    }

    public String getBrand () {
        return brand;
    }

    public String getConfirm_gdpr () {
        return confirm_gdpr;
    }

    public String getDeviceType () {
        return deviceType;
    }

    public String getDevice_id () {
        return device_id;
    }

    public String getDevice_num () {
        return device_num;
    }

    public String getEcid () {
        return ecid;
    }

    public String getId () {
        return id;
    }

    public String getImei () {
        return imei;
    }

    public String getLauncherVersionName () {
        return launcherVersionName;
    }

    public String getMac () {
        return Mac;
    }

    public String getMcc () {
        return mcc;
    }

    public String getModel () {
        return model;
    }

    public String getNetWorkType () {
        return netWorkType;
    }

    public String getPhoneType () {
        return phoneType;
    }

    public String getPlatForm () {
        return platForm;
    }

    public String getRegion () {
        return region;
    }

    public String getRomDevice () {
        return romDevice;
    }

    public String getRomVersion () {
        return romVersion;
    }

    public String getSendTime () {
        return sendTime;
    }

    public String getSignature () {
        return signature;
    }

    public String getSysType () {
        return sysType;
    }

    public String getSysVersion () {
        return sysVersion;
    }

    public String getTclOsVersion () {
        return tclOsVersion;
    }

    /**
     * The field name is capitalized, so the parameter does not shadow it and no "this." is needed.
     */
    public void setAndroid_ID (String android_ID) {
        Android_ID = android_ID;
    }

    public void setBrand (String brand) {
        this.brand = brand;
    }

    public void setConfirm_gdpr (String confirm_gdpr) {
        this.confirm_gdpr = confirm_gdpr;
    }

    public void setDeviceType (String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDevice_id (String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_num (String device_num) {
        this.device_num = device_num;
    }

    public void setEcid (String ecid) {
        this.ecid = ecid;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setImei (String imei) {
        this.imei = imei;
    }

    public void setLauncherVersionName (String launcherVersionName) {
        this.launcherVersionName = launcherVersionName;
    }

    /**
     * As with Android_ID, the capitalized field name differs from the parameter, so a plain
     * assignment reaches the field.
     */
    public void setMac (String mac) {
        Mac = mac;
    }

    public void setMcc (String mcc) {
        this.mcc = mcc;
    }

    public void setModel (String model) {
        this.model = model;
    }

    public void setNetWorkType (String netWorkType) {
        this.netWorkType = netWorkType;
    }

    public void setPhoneType (String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPlatForm (String platForm) {
        this.platForm = platForm;
    }

    public void setRegion (String region) {
        this.region = region;
    }

    public void setRomDevice (String romDevice) {
        this.romDevice = romDevice;
    }

    public void setRomVersion (String romVersion) {
        this.romVersion = romVersion;
    }

    public void setSendTime (String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSignature (String signature) {
        this.signature = signature;
    }

    public void setSysType (String sysType) {
        this.sysType = sysType;
    }

    public void setSysVersion (String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setTclOsVersion (String tclOsVersion) {
        this.tclOsVersion = tclOsVersion;
    }
}
