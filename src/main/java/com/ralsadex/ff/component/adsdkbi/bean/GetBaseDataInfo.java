/*
 * Fills a NetworkDataInfo with device and environment values as soon as it is constructed. init
 * walks the fields in order and, for each one still empty, computes a value from DeviceUtils,
 * Build, the Context or a private helper, so values set on the NetworkDataInfo beforehand are
 * kept. The helpers catch their own exceptions and fall back to fixed strings such as "", "CN" or
 * "Unconnected", so one failing lookup does not stop the rest. digest turns the app's first
 * signing certificate into a lowercase hex MD5 string for the signature field.
 */
package com.ralsadex.ff.component.adsdkbi.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.security.MessageDigest;

import util.DeviceUtils;

public class GetBaseDataInfo{

    private final NetworkDataInfo networkDataInfo;
    private final Context mContext ;
    /**
     * Lookup table for digest: an index from 0 to 15 gives the matching lowercase hex character.
     */
    private static final char[] hexDigits = {'0', '1', '2', '3','4', '5', '6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f'};


    /**
     * Runs init right away, so both arguments must be non-null. The passed NetworkDataInfo is
     * changed in place before the constructor returns.
     */
    public GetBaseDataInfo (NetworkDataInfo networkDataInfo,Context context) {
        this.networkDataInfo = networkDataInfo;
        this.mContext = context;
        init();
    }

    /**
     * Returns 32 lowercase hex characters for the 16-byte MD5 result, two per byte, or null if the
     * digest cannot be computed.
     */
    public static final String digest(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] mdBytes = messageDigest.digest();
            int length = mdBytes.length;
            char buf[] = new char[length * 2];
            int k = 0;
            for (int i = 0; i < length; i++) {
                byte byte0 = mdBytes[i];
                // >>> binds tighter than &, so this is (byte0 >>> 4) & 0xf, and the mask drops the
                // sign bits the byte gained when widened to int. For byte 0xA3 (-93), the high
                // nibble gives 'a' and the next line's low nibble gives '3', producing "a3".
                buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
                buf[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns "" when the settings lookup throws; otherwise it returns whatever the lookup gives
     * back.
     */
    public static String getAndroidId(Context context) {
        String android_id = "";
        try {
            android_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android_id;
    }

    /**
     * Returns the versionName of the package named in the call, or "" if that package is not
     * installed or the lookup fails.
     */
    private String getLauncherVersionName() {
        PackageManager manager = mContext.getPackageManager();
        try {
            PackageInfo info  = manager.getPackageInfo("com.ralsadex.cyberui", 0);
            return info.versionName;
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getPhoneType() {
        String deviceType = Build.MODEL;
        if (TextUtils.isEmpty(deviceType)) {
            return "";
        }
        return deviceType;
    }

    /**
     * Uses the country of the current configuration locale. An empty result, or any exception or
     * error, falls back to "CN".
     */
    private String getRegion() {
        String region = "";
        try {
            region = mContext.getResources().getConfiguration().locale.getCountry();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(region)) {
            region = "CN";
        }
        return region;
    }

    /**
     * A release of "11" gives "Android_11".
     */
    private String getSystemVersion() {
        return new StringBuilder().append("Android_").append(Build.VERSION.RELEASE).toString();
    }
    /**
     * Returns the software version from the device info class, or "" when the reflective lookup
     * fails. The outer Throwable catch also swallows errors that are not Exceptions.
     */
    private String getTclOsVersion(){
        try{
            try{
                Class<?> cls=Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
                Constructor[] consts=cls.getDeclaredConstructors();
                // Marks every declared constructor accessible, including private ones, so the
                // isAccessible check below passes for each of them.
                AccessibleObject.setAccessible(consts,true);
                for(Constructor cons:consts){
                    if(cons.isAccessible()){
                        Object obj=cons.newInstance();
                        // the software version reported by the instance is returned
                        return String.valueOf(cls.getMethod("getSoftwareVersion").invoke(obj));
                    }
                }
                return "";
            }catch(Exception e){
                e.printStackTrace();
                return "";
            }
        }catch(Throwable e){
        }
        return "";
    }

    /**
     * Fills only fields that are still empty. deviceType is filled before tclOsVersion because
     * that branch reads it.
     */
    private void init() {
        if (TextUtils.isEmpty(networkDataInfo.getDeviceType())) {
            networkDataInfo.setDeviceType(DeviceUtils.getProperty(mContext, "devicemodel"));
        }

        if (TextUtils.isEmpty(networkDataInfo.getDevice_id())) {
            networkDataInfo.setDevice_id(DeviceUtils.getProperty(mContext, "deviceid"));
        }

        if (TextUtils.isEmpty(networkDataInfo.getDevice_num())) {
            networkDataInfo.setDevice_num(DeviceUtils.getProperty(mContext, "dum"));
        }

        if(TextUtils.isEmpty(networkDataInfo.getTclOsVersion())){
            String deviceType = networkDataInfo.getDeviceType();
            // A device type starting with "UO" gets "Android : " plus the release, for example
            // "Android : 11". An empty or any other device type uses getTclOsVersion.
            boolean isTCL = true;
            if(!TextUtils.isEmpty(deviceType)) {
                if (deviceType.startsWith("UO")) {
                    isTCL = false;
                }
            }
            if (isTCL){
              networkDataInfo.setTclOsVersion(getTclOsVersion());
            } else {
                networkDataInfo.setTclOsVersion(new StringBuilder().append("Android : ").append(Build.VERSION.RELEASE).toString());
            }
        }
        if (TextUtils.isEmpty(networkDataInfo.getId())) {
            networkDataInfo.setId(getId());
        }

        if (TextUtils.isEmpty(networkDataInfo.getMac())) {
            networkDataInfo.setMac(DeviceUtils.getMac());
        }

        if (TextUtils.isEmpty(networkDataInfo.getSysType())) {
            networkDataInfo.setSysType(getSysType());
        }

        // The current epoch time in milliseconds as text, captured once when this object is built.
        if (TextUtils.isEmpty(networkDataInfo.getSendTime())) {
            networkDataInfo.setSendTime(String.valueOf(System.currentTimeMillis()));
        }

        if (TextUtils.isEmpty(networkDataInfo.getSysVersion())) {
            networkDataInfo.setSysVersion(getSystemVersion());
        }

        if (TextUtils.isEmpty(networkDataInfo.getSignature())) {
            networkDataInfo.setSignature(getAPPSecretString());
        }

        if (TextUtils.isEmpty(networkDataInfo.getImei())) {
            networkDataInfo.setImei(getImei());
        }

        if (TextUtils.isEmpty(networkDataInfo.getPhoneType())) {
            networkDataInfo.setPhoneType(getPhoneType());
        }

        if (TextUtils.isEmpty(networkDataInfo.getRegion())) {
            networkDataInfo.setRegion(getRegion());
        }

        if (TextUtils.isEmpty(networkDataInfo.getAndroid_ID())) {
            networkDataInfo.setAndroid_ID(getAndroidId(mContext));
        }

        if (TextUtils.isEmpty(networkDataInfo.getNetWorkType())) {
            networkDataInfo.setNetWorkType(getNetworkType());
        }

        if (TextUtils.isEmpty(networkDataInfo.getLauncherVersionName())) {
            networkDataInfo.setLauncherVersionName(getLauncherVersionName());
        }

        if (TextUtils.isEmpty(networkDataInfo.getPlatForm())) {
            networkDataInfo.setPlatForm(DeviceUtils.getPlatForm(mContext));
        }

        if (TextUtils.isEmpty(networkDataInfo.getMcc())) {
            networkDataInfo.setMcc(DeviceUtils.getMcc(mContext));
        }

        if (TextUtils.isEmpty(networkDataInfo.getEcid())) {
            networkDataInfo.setEcid(DeviceUtils.getEcid());
        }

        if (TextUtils.isEmpty(networkDataInfo.getConfirm_gdpr())) {
            networkDataInfo.setConfirm_gdpr(String.valueOf(DeviceUtils.isConfirmGdpr(mContext)));
        }

        if (TextUtils.isEmpty(networkDataInfo.getBrand())) {
            networkDataInfo.setBrand(Build.BRAND);
        }

        if (TextUtils.isEmpty(networkDataInfo.getRomVersion())) {
            networkDataInfo.setRomVersion(DeviceUtils.getRomVersion());
        }

        if (TextUtils.isEmpty(networkDataInfo.getModel())) {
            networkDataInfo.setModel(DeviceUtils.getModel());
        }
    }

    /**
     * MD5 hex of the first certificate in the app's signatures. An empty array, a failed lookup or
     * any Error yields "".
     */
    public String getAPPSecretString(){
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            Signature sign = signatures[0];
            return digest(sign.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the active network's type name. It returns "Unconnected" when there is no active or
     * available network, or when the query throws; a null ConnectivityManager also lands here,
     * because its call fails inside the try.
     */
    public String getNetworkType(){
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return networkInfo.getTypeName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return "Unconnected";
    }

    /**
     * Joins the devicemodel property and the MAC with no separator. The MAC is read again here
     * rather than taken from the mac field, which init fills only after id.
     */
    private String getId() {
        return new StringBuilder().append(DeviceUtils.getProperty(mContext, "devicemodel")).append(DeviceUtils.getMac()).toString();
    }

    /**
     * Always returns "", so init stores an empty imei.
     */
    private String getImei() {
        return "";
    }

    private String getSysType() {
        return "Android";
    }
}
