/*
 * Fills the empty fields of a NetworkDataInfo with values gathered from the device. The
 * constructor stores the target and the context and calls init at once, so building an instance
 * does the whole job. Each field is written only when TextUtils.isEmpty reports it null or empty,
 * so values a caller set beforehand survive. Values come from DeviceUtils lookups, PackageManager
 * data, system settings, the locale, connectivity and, on devices accepted by
 * DataUtil.checkIfIsTCLMachine, a reflective call. Most helpers catch their own failures and fall
 * back to an empty or default string.
 */
package bi.com.tcl.bi.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import bi.com.tcl.bi.utils.DataUtil;
import bi.com.tcl.bi.utils.DeviceUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;

public class GetBaseDataInfo {


    /**
     * Lowercase hex alphabet, indexed by a 4-bit value in digest.
     */
    public static final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public final NetworkDataInfo networkDataInfo;
    public final Context mContext;

    public GetBaseDataInfo(NetworkDataInfo networkDataInfo, Context context) {
        this.networkDataInfo = networkDataInfo;
        this.mContext = context;
        init();
    }

    /**
     * Returns the MD5 of data as 32 lowercase hex characters, two per digest byte. Returns null if
     * any exception is thrown.
     */
    public static final String digest(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] digestData = messageDigest.digest();
            int length = digestData.length;
            // 每个字节对应两个十六进制字符
            char[] hexChars = new char[length * 2];
            int k = 0;
            for (int i = 0; i < length; i++) {
                byte b = digestData[i];
                // b >>> 4 first widens the byte to an int with sign extension, so the & 0xf is
                // what keeps only the high nibble. For example, (byte) 0xA3 yields index 10 ('a')
                // here and 3 ('3') on the next line.
                hexChars[k++] = hexDigits[b >>> 4 & 0xf];
                hexChars[k++] = hexDigits[b & 0xf];
            }
            return new String(hexChars);
        } catch (Exception e) {
            return null;
        }
    }


    //Android  ID keys
    public static String getAndroidId(Context context) {
        String androidid = "";
        try {
            // Reads ANDROID_ID through Settings.System. On an exception the result stays "", while
            // a null returned by the lookup is passed back as null.
            androidid = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidid;
    }


    /**
     * Joins the stored device model with the MAC and serves as the fallback id. A null part
     * appears as the text "null" in the result.
     */
    private String getId() {
        String deviceType = DeviceUtils.getDeviceInfoBySPKey(mContext, "devicemodel");
        String mac = DeviceUtils.getMAC();
        return deviceType + mac;
    }

    /**
     * Always empty, so init stores "" for imei whenever it was empty.
     */
    private String getImei() {
        return "";
    }

    private String getSysType() {
        return "Android";
    }

    /**
     * Hashes the first signing certificate of this app through digest. Returns "" if the lookup or
     * the array access throws, including an Error, and can return null if the digest itself fails.
     */
    public String getAPPSecretString() {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only signatures[0] is used, so an app signed with several certificates is identified
            // by its first one alone.
            Signature signature = packageInfo.signatures[0];
            return digest(signature.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getSystemVersion() {
        // For example, a release string of "9" gives "Android_9".
        return "Android_" + Build.VERSION.RELEASE;
    }


    private String getPhoneType() {
        String model = Build.MODEL;
        // A null or empty Build.MODEL becomes "", so this never returns null.
        if (TextUtils.isEmpty(model))
            model = "";
        return model;
    }

    @SuppressLint("NewApi")
    private String getRegion() {
        String region = "";
        try {
            Locale locale = mContext.getResources().getConfiguration().locale;
            region = locale.getCountry();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // Uses "CN" when the locale has no country or when reading it threw.
        if (TextUtils.isEmpty(region)) {
            region = "CN";
        }
        return region;
    }


    /**
     * Returns the result of the reflective call, or "" when it is not made or fails; any Throwable is
     * swallowed.
     */
    private String getTclOsVersion() {
        try {
            // Makes every declared constructor accessible, then uses the first one that reports
            // accessible. It calls that constructor with no arguments and invokes the public
            // getSoftwareVersion; String.valueOf turns a null result into "null".
            Class<?> c = Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
            Constructor[] cts = c.getDeclaredConstructors();
            AccessibleObject.setAccessible(cts, true);
            Object instance;
            for (Constructor ct : cts) {
                if (ct.isAccessible()) {
                    instance = ct.newInstance();
                    Method m = c.getMethod("getSoftwareVersion");
                    return String.valueOf(m.invoke(instance));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {

        }
        return "";
    }

    /**
     * Version name of a fixed launcher package. Returns "" when that package is not installed and
     * the lookup throws, or null when the package declares no version name.
     */
    private String getLauncherVersionName() {
        String versionName = "";

        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.ralsadex.cyberui", 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public String getNetworkType() {
        // Stays "Unconnected" when there is no active network, the active one is not available, or
        // the lookup throws. Otherwise it is the type name of the active network, such as WIFI.
        String result = "Unconnected";
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                result = activeNetworkInfo.getTypeName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        return result;
    }


    /**
     * deviceType is filled first because the tclOsVersion branch below tests it. If that block ran
     * earlier, it would test the caller's possibly empty value.
     */
    private void init() {
        if (TextUtils.isEmpty(networkDataInfo.getDeviceType()))
            networkDataInfo.setDeviceType(DeviceUtils.getDeviceInfoBySPKey(mContext, "devicemodel"));

        if (TextUtils.isEmpty(networkDataInfo.getDevice_id()))
            networkDataInfo.setDevice_id(DeviceUtils.getDeviceInfoBySPKey(mContext, "deviceid"));
        if (TextUtils.isEmpty(networkDataInfo.getDevice_num()))
            networkDataInfo.setDevice_num(DeviceUtils.getDeviceInfoBySPKey(mContext, "dum"));

        // Devices accepted by checkIfIsTCLMachine use the reflective getTclOsVersion; all others
        // use DeviceUtils.getSystemVersion.
        if (TextUtils.isEmpty(networkDataInfo.getTclOsVersion())){
            if (DataUtil.checkIfIsTCLMachine(networkDataInfo.getDeviceType())){
                networkDataInfo.setTclOsVersion(getTclOsVersion());
            } else {
                networkDataInfo.setTclOsVersion(DeviceUtils.getSystemVersion());
            }

        }
        // getId reads the device model and MAC again itself instead of using the fields just set.
        if (TextUtils.isEmpty(networkDataInfo.getId()))
            networkDataInfo.setId(getId());
        if (TextUtils.isEmpty(networkDataInfo.getMac()))
            networkDataInfo.setMac(DeviceUtils.getMAC());
        if (TextUtils.isEmpty(networkDataInfo.getSysType()))
            networkDataInfo.setSysType(getSysType());
        // Milliseconds since the epoch as text. getFormatMessage sends the constant sendTimeValue
        // under this key instead.
        if (TextUtils.isEmpty(networkDataInfo.getSendTime()))
            networkDataInfo.setSendTime(String.valueOf(System.currentTimeMillis()));
        if (TextUtils.isEmpty(networkDataInfo.getSysVersion()))
            networkDataInfo.setSysVersion(getSystemVersion());
        if (TextUtils.isEmpty(networkDataInfo.getSignature()))
            networkDataInfo.setSignature(getAPPSecretString());

        if (TextUtils.isEmpty(networkDataInfo.getImei()))
            networkDataInfo.setImei(getImei());
        if (TextUtils.isEmpty(networkDataInfo.getPhoneType()))
            networkDataInfo.setPhoneType(getPhoneType());
        if (TextUtils.isEmpty(networkDataInfo.getRegion()))
            networkDataInfo.setRegion(getRegion());
        if (TextUtils.isEmpty(networkDataInfo.getAndroid_ID()))
            networkDataInfo.setAndroid_ID(getAndroidId(mContext));
        if (TextUtils.isEmpty(networkDataInfo.getNetWorkType()))
            networkDataInfo.setNetWorkType(getNetworkType());
        if (TextUtils.isEmpty(networkDataInfo.getLauncherVersionName()))
            networkDataInfo.setLauncherVersionName(getLauncherVersionName());

        if (TextUtils.isEmpty(networkDataInfo.getPlatForm())) {
            networkDataInfo.setPlatForm(DeviceUtils.getDevicePlatForm(mContext));
        }

        if (TextUtils.isEmpty(networkDataInfo.getMcc())) {
            networkDataInfo.setMcc(DeviceUtils.getMCC(mContext));
        }
        if (TextUtils.isEmpty(networkDataInfo.getEcid())) {
            networkDataInfo.setEcid(DeviceUtils.getEcid());
        }

        if (TextUtils.isEmpty(networkDataInfo.getConfirm_gdpr())) {
            // Converted with String.valueOf, so a non-string result is stored as its text form.
            networkDataInfo.setConfirm_gdpr(String.valueOf(DeviceUtils.getGDPR(mContext)));
        }

        if (TextUtils.isEmpty(networkDataInfo.getBrand())){
            networkDataInfo.setBrand(DeviceUtils.getBrand());
        }
        if (TextUtils.isEmpty(networkDataInfo.getRomVersion())){
            networkDataInfo.setRomVersion(DeviceUtils.getRomVersion());
        }
        if (TextUtils.isEmpty(networkDataInfo.getRomDevice())){
            // isRomDevice returns a boolean, so this stores "true" or "false".
            networkDataInfo.setRomDevice(String.valueOf(DeviceUtils.isRomDevice()));
        }

        if (TextUtils.isEmpty(networkDataInfo.getModel())){
            networkDataInfo.setModel(DeviceUtils.getModel());
        }

    }


}
