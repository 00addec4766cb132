/*
 * Validation and formatting helpers for report payloads. They check that a report map and a
 * BaseDataInfo carry their required fields, pick a report host, strip reserved keys, and flatten
 * maps into quoted key/value strings capped at 10 entries of 800 characters each. The class also
 * probes for installed packages. At most once per process and once per calendar day, it broadcasts
 * an install request for a fixed package, keeping the last date in SharedPreferences and the
 * per-process state in alreadySendBroadCastToShop.
 */
package bi.com.tcl.bi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import bi.com.tcl.bi.bean.BaseDataInfo;
import bi.com.tcl.bi.common.Const;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {
    /**
     * Set on the first shopToInstallBIOneDayOnce call and never cleared, so later calls in the
     * same process do nothing, even on a new day.
     */
    public static boolean alreadySendBroadCastToShop = false;

    /**
     * Returns true when the map is unusable (null, or without a non-empty type), so true means
     * reject.
     */
    public static boolean checkReportMapIsNull(HashMap<String, String> map) {
        String errorMsg = null;
        if (map == null) {
            errorMsg = "map is null";
        } else {
            // 上报数据类型的非空检测
            if (!map.containsKey("type") || TextUtils.isEmpty(map.get("type"))) {
                errorMsg = "map missing 'type' data";
            }
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            BILog.e(errorMsg);
            return true;
        }

        return false;
    }


    public static boolean checkIfUTType(HashMap map) {
        if (map == null || !map.containsKey("type")) return false;
        // String.valueOf turns a null type value into the text "null", which then fails the UT_
        // prefix test.
        String val = String.valueOf(map.get("type"));
        if (!TextUtils.isEmpty(val) && val.startsWith("UT_")) return true;
        return false;
    }

    public static boolean checkIfIsTCLMachine(String appVerName) {
        // A null or empty version name also returns true, so only names starting with UO return
        // false.
        return TextUtils.isEmpty(appVerName) || !appVerName.startsWith("UO");
    }

    /**
     * 判断用户传的BaseDataInfo properties的非空情况
     */
    public static boolean checkBaseDataInfoIsNull(BaseDataInfo baseDataInfo) {
        // Fields are checked in order, and only the first missing one is logged.
        String errorMsg = null;
        if (baseDataInfo == null) {
            errorMsg = "BaseDataInfo is null";
        } else if (TextUtils.isEmpty(baseDataInfo.getUserId())) {
            errorMsg = "missing userId";
        } else if (TextUtils.isEmpty(baseDataInfo.getProjectId())) {
            errorMsg = "missing projectId";
        } else if (TextUtils.isEmpty(baseDataInfo.getAppPackage())) {
            errorMsg = "missing appPackage";
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            BILog.e(errorMsg);
            return true;
        }

        return false;
    }

    public static String getReportUrl(String appVer, boolean isTest) {
        // For example, appVer "UO1.2" with isTest false gives URL_REGULAR_UO_HOST, while a null
        // appVer gives URL_REGULAR_CN_HOST.
        if (checkIfIsTCLMachine(appVer)) {
            return isTest ? Const.URL_TEST_CN_HOST : Const.URL_REGULAR_CN_HOST;
        } else {
            return isTest ? Const.URL_TEST_UO_HOST : Const.URL_REGULAR_UO_HOST;
        }
    }

    /**
     * Produces single-quoted pairs with values left unescaped: a map a=1, b=2 becomes
     * {'a':'1','b':'2'}, in HashMap iteration order.
     */
    public static String hashMapToJson(HashMap<String, String> pMap) {
        try {
            StringBuilder builder = new StringBuilder();
            if (pMap == null) return builder.toString();
            builder.append("{");

            Set<Map.Entry<String, String>> set = pMap.entrySet();
            for (Map.Entry<String, String> entry : set) {
                String value = entry.getValue();
                builder.append("'").append(entry.getKey()).append("'").append(":").
                        append("'").append(value).append("'").append(",");
            }
            // For an empty map there is no comma, so lastIndexOf is -1 and subSequence throws; the
            // catch then returns null. A null map returns an empty string instead.
            int len = builder.lastIndexOf(",");
            return builder.subSequence(0, len) + "}";
        } catch (Exception | Error ex) {
            return null;
        }
    }

    public static String hashMapToJsonObject(HashMap<String, String> pMap) {
        try {
            if (pMap == null) return "";

            StringBuilder builder = new StringBuilder();
            builder.append("{");

            Set<Map.Entry<String, String>> set = pMap.entrySet();
            for (Map.Entry<String, String> entry : set) {
                // Values pass through formatString first, which removes ' and " and trims them.
                // Keys are appended as given.
                String value = formatString(entry.getValue());
                builder.append("'").append(entry.getKey()).append("'").append(":").
                        append("'").append(value).append("'").append(",");
            }
            int len = builder.lastIndexOf(",");
            return builder.subSequence(0, len) + "}";
        } catch (Exception | Error ex) {
            return null;
        }
    }

    public static HashMap<String, String> formatErrorTypeMessage(String eType, HashMap<String, String> extraMessage) {
        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put("type", "1000000008");
        messageMap.put("errorType", formatString(eType));
        // errorMsg holds the extra map flattened by formatMapToString, or an empty string when no
        // map is given.
        messageMap.put("errorMsg", extraMessage == null ? "" : formatMapToString(extraMessage));
        return messageMap;
    }

    public static String formatMapToString(HashMap<String, String> pMap) {
        // For example, {'k':'v'} becomes (^k^;^v^), so the result has no braces, single quotes or
        // colons. An empty map yields null and a null map yields an empty string, both passed
        // through unchanged.
        String json = hashMapToJson(formatMapLessThan10(pMap));
        if (!TextUtils.isEmpty(json)) {
            return json.replaceAll("[{]", "(").
                    replaceAll("[}]", ")").
                    replaceAll("'", "^").
                    replaceAll(":", ";");
        }

        return json;
    }

    public static String checkLengthLessThan800(String s) {
        if (TextUtils.isEmpty(s)) return s;
        // Strings over 800 characters are cut to their first 800. Shorter, empty or null strings
        // pass through unchanged.
        if (s.length() > 800) {
            BILog.e("s.length more than 800");
            s = s.substring(0, 800);
        }

        return s;
    }

    public static boolean isGoodJson(String json) {
        try {
            // Only a JSON object counts. A top-level array fails because only JSONObject parsing
            // is tried.
            new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean isGoodJsonArray(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must itself be text that parses as a JSON object. getString turns a
                // nested object into its JSON text, so [{"a":1}] passes while [1] fails. An empty
                // array passes.
                String jsonStr = jsonArray.getString(i);
                new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean isInstallTTVS(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Unlike AppUtil.isInstallTTVS, this only checks that the package is present, with no
            // service query and no version side effect.
            packageInfo = packageManager.getPackageInfo("com.ralsadex.ttvs", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return packageInfo != null;
    }

    public static boolean isInstallUsercenter(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo("com.ralsadex.usercenter", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return packageInfo != null;
    }

    public static void removeIllegalKeyObject(HashMap<String, String> map) {
        ArrayList<String> legalList = new ArrayList<>();
        if (map != null) {
            for (String key : map.keySet()) {
                // Reserved keys are collected first and removed afterwards, because removing from
                // the map while iterating its keySet would throw ConcurrentModificationException.
                if (!TextUtils.isEmpty(key) && ifObtainIllegalChar(key))
                    legalList.add(key);
            }
        }

        if (legalList.size() != 0) {
            for (String key : legalList) {
                if (map != null) {
                    map.remove(key);
                }
            }
        }
    }

    public static boolean ifObtainIllegalChar(String key) {
        String[] array = new String[]{"id", "deviceType", "sysType", "mac", "sysVersion", "sendTime", "deviceId", "dnum",
                "tclOsVersion", "userCenterId", "userCenterName", "userCenterphone", "userCenterBirthDay",
                "userCenterTid", "userCenterUrl", "region", "biVersion", "phoneType", "networkType", "Android_ID",
                "imei", "userId", "projectId", "datasource", "packageNm", "appNm", "signature", "appVersion",
                "appVersionCode"};
        if (!TextUtils.isEmpty(key)) {
            for (String tmp : array) {
                // The match ignores case, so "ID" or "Mac" are reserved too.
                if (!TextUtils.isEmpty(tmp) && tmp.equalsIgnoreCase(key)) {
                    BILog.e(String.format("this key %s is equal with cloud key word, please exchange", tmp));
                    return true;
                }
            }
        }

        return false;
    }

    public static HashMap<String, String> formatMapLessThan10(HashMap<String, String> pMap) {
        HashMap<String, String> map = null;
        if (pMap != null) {
            try {
                map = new HashMap<>();
                int i = 0;
                for (String key : pMap.keySet()) {
                    // i++ >= 10 lets the first 10 keys through and stops at the 11th. Which 10
                    // survive depends on HashMap iteration order.
                    if (i++ >= 10) {
                        BILog.e("map.size > 10");
                        break;
                    }
                    // Keys are truncated too, so two long keys that share their first 800
                    // characters collapse into one entry.
                    map.put(checkLengthLessThan800(key), checkLengthLessThan800(pMap.get(key)));
                }
            } catch (Exception e) {
                // On an exception, the entries copied so far are still returned.
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
        }
        return map;
    }

    public static String formatString(String status) {
        // Null or empty input is returned as is. Otherwise quotes are removed, the text is cut to
        // 800 characters and then trimmed, so the result can be shorter than 800.
        if (!TextUtils.isEmpty(status)) {
            status = status.replaceAll("'", "");
            status = status.replaceAll("\"", "");
            status = checkLengthLessThan800(status);
            status = status.trim();
        }
        return status;
    }

    /**
     * 维护bi的参数接口的loss - 从商店安装 - 一天一次
     */
    public static void shopToInstallBIOneDayOnce(Context context) {
        if (!alreadySendBroadCastToShop) {
            alreadySendBroadCastToShop = true;
            try {
                SharedPreferences sp = context.getSharedPreferences("broadCast_to_shop_for_bi", Context.MODE_PRIVATE);
                String lastSendDate = sp.getString("lastDate", "");
                String curDate = getCurDate();
                // Dates are compared as yyyy-MM-dd text in the default time zone, so a new day
                // begins at local midnight.
                if (!lastSendDate.equals(curDate)) {
                    BILog.i("send broadCast to shop for installing bi");
                    installApkFromShopSilence(context);
                    // The date is saved only after the broadcast call returns without throwing.
                    sp.edit().putString("lastDate", curDate).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error err) {
                err.printStackTrace();
            }
        }
    }

    public static String getCurDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    public static void installApkFromShopSilence(Context context) {
        if (context != null) {
            Intent intent = new Intent("android.intent.action.APPSTORE_INSTALL_APK");
            intent.putExtra("isDownload", true);
            intent.putExtra("entryDownloadPage", false);
            intent.putExtra("apkpkgnameList", "com.ralsadex.bi");
            ArrayList<String> apkpkgnameList = new ArrayList<>();
            apkpkgnameList.add("com.ralsadex.bi");
            // This put uses the same key as the String extra above and replaces it, so receivers
            // get the list form.
            intent.putStringArrayListExtra("apkpkgnameList", apkpkgnameList);
            context.sendBroadcast(intent);
        }
    }
}
