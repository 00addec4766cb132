/*
 * Snapshot of device attributes, read once in the constructor. init copies each value from a
 * DeviceUtils call and the getters only return those stored values. A changed region or network
 * setting is therefore not seen until a new instance is built. Unlike GetBaseDataInfo, it
 * overwrites every field unconditionally and has no fallbacks of its own.
 */
package bi.com.tcl.bi.bean;

import android.content.Context;

import bi.com.tcl.bi.utils.DeviceUtils;

/**
 * @Description: 设备基本信息
 *
 */
public class SystemBaseInfo {
    public String deviceType;//当前的机器设备类型
    public String sysVersion;//android系统版本
    public String tclOsVersion;//Tcl系统版本
    public String region; //语言环境
    public String clientCode; //客户标识
    /**
     * Holds the Android ID returned by DeviceUtils.getAndroidId.
     */
    public String aotoId;
    public String platForm;
    public String cu;
    public String mcc;
    public String ecid;

    public String brand;
    public String romVersion;
    /**
     * Kept as a boolean here, while NetworkDataInfo stores the same value as text.
     */
    public boolean romDevice;

    public String model;
    public String deviceName;


    /**
     * In this class only init uses the context.
     */
    public final Context mContext;

    public SystemBaseInfo(Context context){
        this.mContext = context;
        init();
    }

    /**
     * Nothing here catches exceptions, so a failing DeviceUtils call propagates out of the
     * constructor and no instance is created.
     */
    private void init(){
        deviceType = DeviceUtils.getClientType();
        sysVersion = DeviceUtils.getSystemVersion();
        // Read from the system property by name rather than through the reflective lookup that
        // GetBaseDataInfo uses.
        tclOsVersion = DeviceUtils.reflectGetProperty("ro.software.version_id");
        region = DeviceUtils.getRegionFromSt(mContext);
        clientCode = DeviceUtils.getClientCode();
        aotoId = DeviceUtils.getAndroidId(mContext);
        platForm = DeviceUtils.getDevicePlatForm(mContext);
        cu = DeviceUtils.getCU();
        mcc = DeviceUtils.getMCC(mContext);

        ecid = DeviceUtils.getEcid();
        brand = DeviceUtils.getBrand();
        romVersion = DeviceUtils.getRomVersion();
        romDevice = DeviceUtils.isRomDevice();
        model = DeviceUtils.getModel();

        deviceName = DeviceUtils.getDeviceName();

    }

    public String getAotoId() {
        return aotoId;
    }

    public String getBrand() {
        return brand;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getCu() {
        return cu;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEcid() {
        return ecid;
    }

    public String getMcc() {
        return mcc;
    }

    public String getModel() {
        return model;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getRegion() {
        return region;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getTclOsVersion() {
        return tclOsVersion;
    }

    public boolean isRomDevice() {
        return romDevice;
    }
}
