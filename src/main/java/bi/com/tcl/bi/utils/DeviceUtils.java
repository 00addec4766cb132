/*
 * Gathers device identifiers and system properties as strings, mostly through reflective
 * SystemProperties lookups, sysfs reads, network interfaces and Android settings. The deviceid,
 * dum and devicemodel values go through getDeviceInfoBySPKey, which tries a SharedPreferences
 * cache, then a content provider, then deriving the value locally. Results are written back
 * Base64-encoded to "bi_sdk_local_new", and getLocalDeviceInfo moves plain entries over from the
 * older "bi_sdk_local" file. MAC lookups share the static MAC_SERIAL cache, which the first of
 * four sources to yield a value fills. Most methods catch their own exceptions and fall back to an
 * empty string or a fixed default.
 */
package bi.com.tcl.bi.utils;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import bi.com.tcl.bi.DataReport;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

/**
 *  采集设备信息方法类
 */
public class DeviceUtils {

    /**
     * getContentProviderInfo queries this URI with a ten-column projection, but only the deviceid,
     * dum and devicemodel columns are read from the rows.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.ralsadex.xian.StartandroidService.MyContentProvider" +
            "/devicetoken");

    // sharedPreference
    public static final String DEVICE_ID = "deviceid";
    /**
     * Each of these key constants serves three roles at once: cursor column name,
     * SharedPreferences key, and the selector accepted by getContentProviderInfo and
     * getDeviceInfoBySPKey, so changing one string changes all three.
     */
    public static final String DUM = "dum";
    public static final String DEVICE_MODEL = "devicemodel";

    //system version string
    public static String SYSTEM_VERSION = "";
    //mac serial
    public static String MAC_SERIAL = "";

    /**
     * 删除本地存储的指定设备信息
     * @param context
     * @param key
     */
    public static void deleteLocalDeviceInfo(Context context, String key) {
        // A null context or empty key does nothing. Only the "bi_sdk_local" file is touched, while
        // saveLocalDeviceInfo and getContentProviderInfo write to "bi_sdk_local_new", so entries
        // there are left in place.
        try {
            if (context != null && !TextUtils.isEmpty(key)) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("bi_sdk_local", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove(key);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch(Error e){
            e.printStackTrace();
        }
    }

    /**
     *
     * @param inputString 输入文本
     * @return 28位md5字符串
     */
    public static String get28BitsMd5String(String inputString) {
        // An empty string is returned only when MD5 is unavailable; a null input is not caught and
        // throws NullPointerException. getBytes here uses the platform default charset.
        String md5Str = "";
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // 计算后获得字节数组
            messageDigest.update(inputString.getBytes());
            byte[] bytes = messageDigest.digest();
            // 把数组每一字节换成16进制连成md5字符串
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Java bytes are signed, so adding 256 maps -1 to 255 ("ff"), and values below 16
                // get a leading zero so each byte yields exactly two hex digits, e.g. 10 becomes
                // "0a". The full digest is therefore 32 characters.
                int value = bytes[i];
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
            md5Str = sb.toString();
            // Keeps the first 28 of the 32 hex characters; this is the suffix appended to the MAC
            // in the deviceid branch of getDeviceInfoBySPKey.
            md5Str = md5Str.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5Str;
    }

    /**
     * 获取谷歌端客户类型（ro.product.model）
     * @return
     */
    public static String getAndroidClientType() {
        // Yields "" when the property is unset or reflection fails, because reflectGetProperty
        // passes "" as the default and returns "" on any exception.
        return reflectGetProperty("ro.product.model");
    }

    /**
     * 获取安卓id
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String android_id = "";
        try {
            // Returns "" only if the lookup throws; whatever the resolver returns, including null,
            // is passed through unchanged.
            android_id = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return android_id;
    }

    /**
     * 获取基于utf8的Base64字符串
     *
     * @param s
     * @return
     */
    public static String getBase64String(String s) {
        // Base64.DEFAULT output ends with a line break; every value stored in "bi_sdk_local_new"
        // is encoded with these same flags and decoded with Base64.DEFAULT in getLocalDeviceInfo,
        // so the formats stay matched.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * 获取品牌
     * @return
     */
    public static String getBrand(){
        return Build.BRAND;
    }

    public static String getCU() {
        String curef = "";
        try {
            @SuppressLint("PrivateApi") Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            @SuppressLint("DiscouragedPrivateApi") Method method = SystemProperties.getDeclaredMethod("get", String.class, String.class);
            method.setAccessible(true);
            // Uses the hidden two-argument get with "" as default, so an unset property gives "";
            // any reflection failure is swallowed and the null guard below also turns a null
            // result into "".
            curef =  (String) method.invoke(null, "ro.tct.curef", "");
        }catch (Exception e){
            // 忽略异常
        }
        return (curef != null) ? curef.trim() : "";
    }

    /**
     * 获取客户代码
     * @return 客户代码
     */
    public static String getClientCode() {
        return "";
    }

    /**
     * 获取新客户类型：优先UO客户类型，为空时取安卓端客户类型
     * @return UO客户类型
     */
    public static String getClientType() {
        String uoClientType = getUOClientType();
        // Falls back to ro.product.model only when ro.product.cust.model is empty, the same order
        // the devicemodel branch of getDeviceInfoBySPKey uses.
        return TextUtils.isEmpty(uoClientType) ? getAndroidClientType() : uoClientType;
    }

    /**
     * 从ContentProvider获取deviceID，dum，设备昵称
     * @param context
     * @param filedType 获取设备信息 dum / devicemodel / deviceid
     * @return 设备信息
     */
    public static String getContentProviderInfo(Context context, String filedType) {
        // One query reads all three identifiers whatever filedType asks for; every non-empty one
        // is cached, and only the requested one is returned.
        String deviceID = "";
        String dum = "";
        String deviceModel = "";
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = new String[]{"activeflag", "deviceid", "dum", "devicemodel", "activekey", "didtoken", "token",
                "huanid", "license_type", "license_data"};
        Cursor cursor = null;
        try {
            //com.ralsadex.xian.StartandroidService.MyContentProvider
            cursor = contentResolver.query(CONTENT_URI, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A field takes the first row value that is non-empty and not "000"; later rows
                // only fill fields still empty, so different fields can come from different rows.
                // "000" is treated exactly like a missing value.
                do {
                    if (TextUtils.isEmpty(deviceID)) {
                        deviceID = cursor.getString(cursor.getColumnIndex(DEVICE_ID));
                        if ("000".equals(deviceID)) {
                            deviceID = "";
                        }
                    }
                    if (TextUtils.isEmpty(dum)) {
                        dum = cursor.getString(cursor.getColumnIndex(DUM));
                        if ("000".equals(dum)) {
                            dum = "";
                        }
                    }
                    if (TextUtils.isEmpty(deviceModel)) {
                        deviceModel = cursor.getString(cursor.getColumnIndex(DEVICE_MODEL));
                        if ("000".equals(deviceModel)) {
                            deviceModel = "";
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // An exception while querying or reading ends the scan but keeps the values already
            // collected, and the finally block closes the cursor either way.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // 存储通过ContentProvider获取到的全部数据到本地
        try {
            // Caches into the same file and keys that getLocalDeviceInfo reads, so later
            // getDeviceInfoBySPKey calls are answered from the cache; empty values are skipped so
            // they never overwrite an earlier cached entry.
            SharedPreferences sharedPreferences = context.getSharedPreferences("bi_sdk_local_new", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            if (!TextUtils.isEmpty(deviceID)) {
                editor.putString(DEVICE_ID, getBase64String(deviceID));
            }
            if (!TextUtils.isEmpty(dum)) {
                editor.putString(DUM, getBase64String(dum));
            }
            if (!TextUtils.isEmpty(deviceModel)) {
                editor.putString(DEVICE_MODEL, getBase64String(deviceModel));
            }
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        } catch(Error e){
            e.printStackTrace();
        }

        // 根据入参来选择返回的值
        if (!TextUtils.isEmpty(filedType)) {
            // An empty or unrecognised filedType returns "" even though the query and caching
            // above have already run.
            switch (filedType) {
                case DEVICE_ID:
                    return deviceID;
                case DUM:
                    return dum;
                case DEVICE_MODEL:
                    return deviceModel;
                default:
                    break;
            }
        }

        return "";
    }

    /**
     * 获取指定SP key的 device 信息
     *
     * @param context
     * @param SPKey  SharedPreferences存储key dum / devicemodel / deviceid
     * @return 某一设备信息，优先级：本地缓存获取(0) > ContentProvider获取(1) > 反射获取
     */
    public static String getDeviceInfoBySPKey(Context context, String SPKey) {
        String result = "";

        // A null context or empty key returns "" before any lookup or side effect.
        if (context == null || TextUtils.isEmpty(SPKey)) {
            return result;
        }

        // 从SharedPreference预存读取
        String spResult = getLocalDeviceInfo(context, SPKey);
        // A cache hit returns the decoded value and skips the provider query and hardware reads
        // entirely.
        if (!TextUtils.isEmpty(spResult)) {
            return spResult;
        }

        // Besides answering this key, this call caches all three identifiers found by the
        // provider.
        String contentProviderResult = getContentProviderInfo(context, SPKey);
        if (!TextUtils.isEmpty(contentProviderResult)) {
            return contentProviderResult;
        }

        // 如果从预存中获取不到才用反射
        // 保存DUM
        if (SPKey.equals(DUM)) {
            // The dum fallback chain is the system property, then a MAC-derived number when
            // DataUtil.isInstallUsercenter is false, then "000" otherwise.
            result = reflectGetProperty("persist.url.usercenter.dnum");
            if (TextUtils.isEmpty(result)) {
                // 返回原来设备的mac，保证老机型mac和dum还是一致的
                if (!DataUtil.isInstallUsercenter(context)) {
                    result = getMAC().replaceAll(":", "");
                    try {
                        // The MAC is read as hex and offset by 10^15: "00:11:22:33:44:55" becomes
                        // "001122334455", which is 73588229205, giving "1000073588229205". The
                        // largest 12-digit hex MAC still fits in a long. An empty MAC throws
                        // NumberFormatException and leaves result as "", which saveLocalDeviceInfo
                        // then declines to store.
                        long macDec = Long.parseLong(result, 16) + 1000000000000000L;
                        result = String.valueOf(macDec);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    // saveLocalDeviceInfo refuses to store "000", so in this case the value is
                    // rederived on every call.
                    result = "000";
                }
            }
            saveLocalDeviceInfo(context, SPKey, result);
        } else if (SPKey.equals(DEVICE_MODEL)) {
            // The devicemodel branch tries ro.product.cust.model, then ro.product.model, caching
            // whichever is non-empty first; if both are empty it returns "" and caches nothing.
            result = reflectGetProperty("ro.product.cust.model");
            if (!TextUtils.isEmpty(result)) {
                saveLocalDeviceInfo(context, SPKey, result);
                return result;
            } else {
                result = reflectGetProperty("ro.product.model");
                if (!TextUtils.isEmpty(result)) {
                    saveLocalDeviceInfo(context, SPKey, result);
                    return result;
                }
            }
        } else if (SPKey.equals(DEVICE_ID)) {
            // deviceid is the MAC, or the Android ID when no MAC is found, with colons stripped
            // and lowercased, followed by its 28-character MD5 prefix; for "001122334455" that is
            // 12 + 28 = 40 characters.
            String mac = getMAC();
            if (TextUtils.isEmpty(mac)) {
                mac = getAndroidId(context);
            }
            mac = mac.replaceAll(":", "").toLowerCase();
            result = mac + get28BitsMd5String(mac);
            saveLocalDeviceInfo(context, SPKey, result);
        }
        return result;
    }

    /**
     * @return 获取产品名（内部名）
     */
    public static String getDeviceName() {
        return Build.DEVICE;
    }

    /**
     * 获取平台类型 phone/pad/tv
     * @param context
     * @return
     */
    public static String getDevicePlatForm(Context context) {
        String result;
        // TV is tested first, so a TV that also reports a large screen is labelled "TV"; "Pad"
        // applies only to non-TV devices with a large or larger screen.
        if (isTV(context)) {
            result = "TV";
        } else if (isPad(context)) {
            result = "Pad";
        } else {
            result = "Phone";
        }
        return result;
    }

    /**
     * ecid
     * @return  ecid
     */
    public static String getEcid() {
        // "00000000" is kept both when the reflective read fails and when ro.ecid comes back
        // empty.
        String ecid = "00000000";
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getDeclaredMethod("get", String.class);
            method.setAccessible(true);
            ecid = (String) method.invoke(null, "ro.ecid");
            if (TextUtils.isEmpty(ecid)) {
                ecid = "00000000";
            }
        } catch (Exception | Error e) {
            BILog.e("getEcid is Error : " + e.getMessage());
        }
        return ecid;
    }

    /**
     * 获取eth0的mac地址
     * @return
     */
    public static String getEth0() {
        // MAC_SERIAL is a process-wide cache shared with getEth0After9, getWlan, getWlan0After9
        // and getMAC; this body runs only while it is exactly "", so once any of them stores a
        // value every call returns it without reading hardware again.
        if ("".equals(MAC_SERIAL)) {
            String eth0 = "cat /sys/class/net/eth0/address";
            InputStream inputStream = null;
            InputStreamReader inputStreamReader = null;
            Process process = null;
            try {
                // Runs cat as a child process and keeps only the first line, trimmed and
                // uppercased, e.g. "00:1a:2b:3c:4d:5e" becomes "00:1A:2B:3C:4D:5E". If nothing is
                // read, MAC_SERIAL stays "" so getMAC moves to the next source.
                process = Runtime.getRuntime().exec(eth0);
                inputStream = process.getInputStream();
                inputStreamReader = new InputStreamReader(inputStream);
                LineNumberReader lineNumberReader = new LineNumberReader(inputStreamReader);
                String line = "";
                while (line != null) {
                    line = lineNumberReader.readLine();
                    if (line != null) {
                        MAC_SERIAL = line.trim();
                        MAC_SERIAL = MAC_SERIAL.toUpperCase();
                        // 只取第一行
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Streams are closed and the process destroyed in finally, so this cleanup also
                // runs after an IOException from exec or readLine.
                try {
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (process != null) {
                    process.destroy();
                }
            }
        }
        return MAC_SERIAL;
    }

    /**
     * 获取Android 9.0后eth0的mac地址
     * @return
     */
    public static String getEth0After9() {
        if ("".equals(MAC_SERIAL)) {
            try {
                // Scans every interface for one named eth0 (case-insensitive). A null hardware
                // address returns "" at once without touching the cache.
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (networkInterface.getName().equalsIgnoreCase("eth0")) {
                        byte[] macBytes = networkInterface.getHardwareAddress();
                        if (macBytes == null) {
                            return "";
                        }
                        StringBuilder res1 = new StringBuilder();
                        for (byte byteV : macBytes) {
                            // With a Byte argument, %02X prints negative values as unsigned, so
                            // each byte becomes two uppercase hex digits plus a colon, e.g. {0x00,
                            // 0x1A, 0xFF} gives "00:1A:FF:", and the trailing colon is then
                            // removed.
                            res1.append(String.format("%02X:", byteV));
                        }
                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        MAC_SERIAL = res1.toString();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MAC_SERIAL;
    }

    /**
     * 获取gdpr的值，来决定发送headerflag的值
     * @param context
     * @return
     */
    public static int getGDPR(Context context) {
        int gdpr = 1;
        try {
            // 1 is used both when gdpr_user_action is absent and when reading it throws.
            gdpr = Settings.Global.getInt(context.getContentResolver(), "gdpr_user_action", 1);
        } catch (Exception | Error e) {
            BILog.e("getGDPR is Error : " + e.getMessage());
        }
        return gdpr;
    }

    /**
     * 获取本地缓存的指定设备信息
     * @param context
     * @param key dum / devicemodel / deviceid
     * @return
     */
    public static String getLocalDeviceInfo(Context context, String key) {
        String result = "";
        // A null context or empty key returns "" without opening either preferences file.
        if (context == null || TextUtils.isEmpty(key)) {
            return result;
        }
        try {
            @SuppressLint("ApplySharedPref") SharedPreferences sharedPreferences_old = context.getSharedPreferences("bi_sdk_local", Context.MODE_PRIVATE);
            SharedPreferences sharedPreferences_new = context.getSharedPreferences("bi_sdk_local_new", Context.MODE_PRIVATE);
            // The new file holds Base64 values and takes priority. A value found only in the old
            // file is plain text: it is copied Base64-encoded into the new file, removed from the
            // old one, and returned as stored.
            String result_old = sharedPreferences_old.getString(key, "");
            String result_new = sharedPreferences_new.getString(key, "");
            if (TextUtils.isEmpty(result_new)) {
                if (TextUtils.isEmpty(result_old)) {
                    return result;
                } else {
                    result = result_old;
                    result_new = Base64.encodeToString(result.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                    SharedPreferences.Editor editor = sharedPreferences_new.edit();
                    editor.putString(key, result_new);
                    editor.apply();
                    SharedPreferences.Editor editor_old = sharedPreferences_old.edit();
                    editor_old.remove(key);
                    editor_old.apply();
                    return result;
                }
            } else {
                // 解码失败时返回原始存储值
                result = result_new;
                // The raw value is assigned first, so if decoding throws, the catch leaves result
                // holding it.
                byte[] result_byte = Base64.decode(result_new, Base64.DEFAULT);
                result = new String(result_byte);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch(Error e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 获取mac地址
     * @return mac地址
     */
    public static String getMAC() {
        // Sources are tried in order: eth0 via sysfs, eth0 via NetworkInterface, wlan0 via sysfs,
        // wlan0 via NetworkInterface. The result is uppercase and colon-separated, or "" when
        // every source fails.
        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getEth0();
        }
        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getEth0After9();
        }
        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getWlan();
        }
        if (TextUtils.isEmpty(MAC_SERIAL)) {
            MAC_SERIAL = getWlan0After9();
        }
        return MAC_SERIAL;
    }

    // 获取MCC
    public static String getMCC(Context context) {

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //simState为SIM_STATE_READY时MCC和MNC才有效
            if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                String operator = telephonyManager.getSimOperator();
                //取前3位
                if (!TextUtils.isEmpty(operator) && operator.length() > 3) {
                    // The first three characters of the SIM operator code are the MCC.
                    return operator.substring(0, 3);
                }
            }
        } catch (Exception | Error e) {
            BILog.e("getMCC is Error : " + e.getMessage());
        }
        return "000";
    }

    /**
     * 获取机型--ro.product.name
     * 区别于devicemodel  ro.product.model
     */
    public static String getModel() {
        String model = "";
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getDeclaredMethod("get", String.class);
            method.setAccessible(true);
            // Unlike getDeviceModel's properties, this reads ro.product.name; it stays "" if
            // reflection fails.
            model = (String) method.invoke(null, "ro.product.name");
        } catch (Exception | Error e) {
            BILog.e("getModel is Error : " + e.getMessage());
        }
        return model;
    }


    /**
     * 取得国家码
     *
     * @return
     */
    public static String getRegionFromSt(Context context) {
        String region = "";
        try {

            // The system property wins, then the configuration locale's country, and "CN" is the
            // last resort when both are empty.
            region = System.getProperty("user.region");

        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(region)) {
            region = context.getResources().getConfiguration().locale.getCountry();
        }
        if (TextUtils.isEmpty(region)) {
            region = "CN";
        }
        return region;

    }

    /**
     * 获取ROM版本号
     * @return ro.build.version.incremental
     */
    public static String getRomVersion() {
        String romVersion = "";
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getDeclaredMethod("get", String.class);
            method.setAccessible(true);
            // romVersion stays "" when reflection fails.
            romVersion = (String) method.invoke(null, "ro.build.version.incremental");
        } catch (Exception | Error e) {
            BILog.e("getRomVersion is Error : " + e.getMessage());
        }
        return romVersion;
    }

    /**
     * 获取系统版本 --- Android + getSystemVersion
     * @return
     */
    public static String getSystemVersion() {
        // Yields a string such as "Android : 9" from the release name.
        return "Android" + " : " + Build.VERSION.RELEASE;
    }

    /**
     * 获取基于UO的客户端
     * @return 基于UO定制的客户端类型
     */
    public static String getUOClientType() {
        // This is the same property the devicemodel branch of getDeviceInfoBySPKey tries first.
        return reflectGetProperty("ro.product.cust.model");
    }

    /**
     * 获取wlan
     * @return
     */
    public static String getWlan() {
        // Same flow and caching rule as getEth0, but it reads wlan0; it does nothing while
        // MAC_SERIAL already holds a value.
        if ("".equals(MAC_SERIAL)) {
            String wlan = "cat /sys/class/net/wlan0/address";
            InputStream inputStream = null;
            InputStreamReader inputStreamReader = null;
            Process process = null;
            try {
                process = Runtime.getRuntime().exec(wlan);
                inputStream = process.getInputStream();
                inputStreamReader = new InputStreamReader(inputStream);
                LineNumberReader lineNumberReader = new LineNumberReader(inputStreamReader);
                String line = "";
                while (line != null) {
                    line = lineNumberReader.readLine();
                    if (line != null) {
                        MAC_SERIAL = line.trim();
                        MAC_SERIAL = MAC_SERIAL.toUpperCase();
                        // 只取第一行
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (process != null) {
                    process.destroy();
                }
            }
        }
        return MAC_SERIAL;
    }

    /**
     * 获取Android 9.0后wlan0的mac地址
     * @return
     */
    public static String getWlan0After9() {
        if ("".equals(MAC_SERIAL)) {
            try {
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    // Same formatting and null handling as getEth0After9, matching the interface
                    // named wlan0.
                    if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = networkInterface.getHardwareAddress();
                        if (macBytes == null) {
                            return "";
                        }
                        StringBuilder res1 = new StringBuilder();
                        for (byte byteV : macBytes) {
                            res1.append(String.format("%02X:", byteV));
                        }
                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        MAC_SERIAL = res1.toString();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MAC_SERIAL;
    }

    /**
     * 是否启用bi
     * @return
     */
    public static boolean isBIEnable() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            @SuppressLint("DiscouragedPrivateApi")
            Method method = SystemProperties.getDeclaredMethod("getInt", String.class, int.class);
            method.setAccessible(true);
            // Enabled only when the property equals 1. An absent property reads as the default 1,
            // and a reflection failure also returns true, so disabling needs an explicit value
            // other than 1.
            boolean isEnable = 1 == (int) method.invoke(null, "persist.datahub.support", 1);
            BILog.d("bi enable : " + isEnable);
            return isEnable;
        } catch (Exception e) {
            // if fail then bi is enable
        }
        return true;
    }

    /**
     * 是否是pad
     * @param context
     * @return
     */
    public static boolean isPad(Context context) {
        // The masked size class is compared against LARGE, so both large and xlarge screens count
        // as a pad.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 是否安装了BI或TTVS
     *
     * @return TRUE/FALSE
     */
    public static boolean isRomDevice() {
        // True when either static flag on DataReport is set; both are read as they stand at call
        // time.
        return DataReport.isInstallBI || DataReport.installTTVS;
    }

    /**
     * 判断是否是tv端
     * @param context
     * @return
     */
    public static boolean isTV(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Compares the current UI mode type with TELEVISION; a null UiModeManager would throw
        // here.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * android中反射读取Sysetem.prop
     * @param clientType
     * @return
     */
    public static String reflectGetProperty(String clientType) {
        Class<?> SystemProperties;
        try {
            SystemProperties = Class.forName("android.os.SystemProperties");
            //Parameter
            Class[] paTypes = new Class[2];
            paTypes[0] = String.class;
            paTypes[1] = String.class;
            // Uses the public get(String, String); the method is static, so the receiver passed to
            // invoke is ignored. The "" default makes an unset property come back as "" rather
            // than null.
            Method getMethod = SystemProperties.getMethod("get", paTypes);//get为参数为String类型
            //参数
            Object[] paObjects = new Object[2];
            paObjects[0] = clientType;
            paObjects[1] = "";
            //传递的参数是一个对象时方法也是object,传递的参数是一个基本的类型时，方法也是该类型
            return (String) getMethod.invoke(SystemProperties, paObjects);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 存储设备信息到本地
     * @param context
     * @param key
     * @param value
     */
    public static void saveLocalDeviceInfo(Context context, String key, String value) {
        try {
            // A null context, an empty key, an empty value or "000" is ignored, so the sentinel
            // never reaches the cache.
            if (context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || value.equals("000")) {
                return;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("bi_sdk_local_new", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stored Base64-encoded in "bi_sdk_local_new", the form getLocalDeviceInfo decodes.
            value = Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        } catch(Error e){
            e.printStackTrace();
        }
    }

}
