/*
 * Carries the device and network fields of a report together with a BaseDataInfo, and turns them
 * into one JSON string for upload. GetBaseDataInfo fills the empty fields through the setters.
 * getFormatMessage then puts the app fields from baseDataInfo and the device fields into a HashMap
 * under fixed wire keys and passes it to DataUtil.hashMapToJsonObject. Several wire keys differ
 * from the field names, so renaming a field leaves the JSON unchanged, while changing a key string
 * changes what the server receives.
 */
package bi.com.tcl.bi.bean;

import bi.com.tcl.bi.utils.DataUtil;

import java.util.HashMap;

public class NetworkDataInfo {

    /**
     * Falls back to the device model joined with the MAC, filled in by GetBaseDataInfo.
     */
    public String id;
    public String deviceType;
    public String Mac;         // mac地址
    public String sysVersion;  // 系统版本号
    public String sysType;     //  系统类型：如IOS　Android
    public String sendTime;    //发送时间
    public String signature;   //签名
    /**
     * Sent under the key deviceId.
     */
    public String device_id;
    /**
     * Sent under the key dnum.
     */
    public String device_num;
    public String imei;
    public String phoneType;   //手机类型
    public String region;      //区域
    public String Android_ID;
    public String netWorkType; //网络类型
    public String tclOsVersion; //系统版本号
    public String biVersion; //接口版本号(确认接口版本识别)
    public String launcherVersionName; //launcher版本号
    public String platForm;  // 手机平台类别
    public String mcc;
    public String ecid;
    public String confirm_gdpr;

    public String brand;
    public String model;
    public String romVersion;
    public String romDevice;

    /**
     * Must be non-null before getFormatMessage, which calls its getters with no null check.
     */
    public BaseDataInfo baseDataInfo;

    /**
     * Sent under the sendTime key in place of the sendTime field's value, so the timestamp field
     * itself never reaches the message.
     */
    public final static String sendTimeValue = "bi_currentTimeOnly";

    /**
     * biVersion starts as "" and every other String field starts as null until something sets it.
     */
    public NetworkDataInfo(BaseDataInfo baseDataInfo) {
        this.biVersion = "";
        this.baseDataInfo = baseDataInfo;
    }

    public String getAndroid_ID() {
        return Android_ID;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_num() {
        return device_num;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return Mac;
    }

    public String getNetWorkType() {
        return netWorkType;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getLauncherVersionName() {
        return launcherVersionName;
    }

    public String getRegion() {
        return region;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSignature() {
        return signature;
    }

    public String getSysType() {
        return sysType;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getTclOsVersion() {
        return tclOsVersion;
    }

    public void setAndroid_ID(String android_ID) {
        Android_ID = android_ID;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_num(String device_num) {
        this.device_num = device_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLauncherVersionName(String launcherVersionName) {
        this.launcherVersionName = launcherVersionName;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setTclOsVersion(String tclOsVersion) {
        this.tclOsVersion = tclOsVersion;
    }

    public String getPlatForm() {
        return platForm;
    }


    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }



    public String getEcid() {
        return ecid;
    }

    public void setEcid(String ecid) {
        this.ecid = ecid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getConfirm_gdpr() {
        return confirm_gdpr;
    }

    public void setConfirm_gdpr(String confirm_gdpr) {
        this.confirm_gdpr = confirm_gdpr;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomDevice() {
        return romDevice;
    }

    public void setRomDevice(String romDevice) {
        this.romDevice = romDevice;
    }

    /**
     * Builds the upload JSON from the app fields and the device fields. Null fields go into the
     * map as null values. HashMap keeps no insertion order.
     */
    public String getFormatMessage() {
        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put("userId", baseDataInfo.getUserId());
        messageMap.put("projectId", baseDataInfo.getProjectId());
        // The channel goes out as datasource, the version name as appVersion, the label as appNm
        // and the package as packageNm.
        messageMap.put("datasource", baseDataInfo.getChannel());
        messageMap.put("appVersion", baseDataInfo.getAppVersionName());
        messageMap.put("appVersionCode", baseDataInfo.getAppVersionCode());
        messageMap.put("appNm", baseDataInfo.getAppName());
        messageMap.put("packageNm", baseDataInfo.getAppPackage());

        messageMap.put("id", id);
        messageMap.put("deviceType", deviceType);
        messageMap.put("mac", Mac);
        messageMap.put("sysType", sysType);
        messageMap.put("sendTime", sendTimeValue);
        messageMap.put("sysVersion", sysVersion);
        messageMap.put("signature", signature);
        messageMap.put("deviceId", device_id);
        messageMap.put("dnum", device_num);
        messageMap.put("imei", imei);
        messageMap.put("phoneType", phoneType);
        messageMap.put("region", region);
        messageMap.put("Android_ID", Android_ID);
        messageMap.put("netWorkType", netWorkType);
        messageMap.put("tclOsVersion", tclOsVersion);
        messageMap.put("launcherVersionName", launcherVersionName);
        // Building a message also records "2.7" in biVersion, so toString shows "2.7" only after
        // this has run once; before that it shows "".
        biVersion = "2.7";
        messageMap.put("biVersion", "2.7");
        messageMap.put("platForm", platForm);
        messageMap.put("mcc", mcc);
        messageMap.put("ecid", ecid);
        messageMap.put("confirm_gdpr", confirm_gdpr);

        messageMap.put("brand", brand);
        messageMap.put("romVersion", romVersion);
        messageMap.put("romDevice", romDevice);
        messageMap.put("model", model);
        return DataUtil.hashMapToJsonObject(messageMap);
    }

    @Override
    public String toString() {
        // Leaves out mcc, ecid, confirm_gdpr, brand, model, romVersion, romDevice and
        // baseDataInfo, so those never appear in log output from this method.
        return "NetworkDataInfo{" +
                "id='" + id + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", Mac='" + Mac + '\'' +
                ", sysVersion='" + sysVersion + '\'' +
                ", sysType='" + sysType + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", signature='" + signature + '\'' +
                ", device_id='" + device_id + '\'' +
                ", device_num='" + device_num + '\'' +
                ", imei='" + imei + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", region='" + region + '\'' +
                ", Android_ID='" + Android_ID + '\'' +
                ", netWorkType='" + netWorkType + '\'' +
                ", tclOsVersion='" + tclOsVersion + '\'' +
                ", biVersion='" + biVersion + '\'' +
                ", launcherVersionName='" + launcherVersionName + '\'' +
                ", platForm='" + platForm + '\'' +
                '}';
    }
}
