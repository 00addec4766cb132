/*
 * Turns event type codes plus values into string maps and sends them through DataReport. Each
 * public entry point builds its own map with type, clientDateTime, an isRTL flag from RtlCheck.isRtl,
 * usually launchervercode, and tagId for the listed type codes. Most entry points end in the
 * private report, which adds customercode and sends only when ScreenFlavor.name equals "tclchannel". Some
 * entry points also require DeviceChecker.isReportEnabled and ActionFlags.mode equal to 101. init
 * hands the context to BIInitializator and DataReport.
 */
package com.ralsadex.waterfall.overseas.bi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import device.AppConfig;

import bi.com.tcl.bi.BIInitializator;
import bi.com.tcl.bi.bean.BaseDataInfo;
import bi.com.tcl.bi.DataReport;
import bi.com.tcl.bi.ParamMaps;

import com.google.android.gms.internal.ads.RtlCheck;
import com.google.android.gms.internal.ads.ScreenFlavor;
import com.ralsadex.waterfall.overseas.LauncherApp;

import hg.DeviceChecker;
import util.ManufacturerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import id.Logger2;

import config2.ActionFlags;

public class BIReporter {

    public static final String TAG = "BIReporter";

    /**
     * Type codes whose maps also carry AppConfig tagId. Membership is tested with List.contains,
     * so a code must match exactly.
     */
    private static final List<String> TAG_ID_TYPES = new ArrayList<>();//special types that need report tagId

    static {
        TAG_ID_TYPES.add("3JU0UG4YE7");
        TAG_ID_TYPES.add("31E087E383");
        TAG_ID_TYPES.add("3198AFBDCC");
        TAG_ID_TYPES.add("3C08BFCED0");
        TAG_ID_TYPES.add("3E223C6B55");
        TAG_ID_TYPES.add("35242B4FFC");
        TAG_ID_TYPES.add("3115FB8203");
        TAG_ID_TYPES.add("3E11169943");
        TAG_ID_TYPES.add("3C1BF989D6");
        TAG_ID_TYPES.add("3JK9IEIAI6");
        TAG_ID_TYPES.add("31C7CCE5A5");
        TAG_ID_TYPES.add("39C0C45B53");
    }

    public static void init(Context context) {
        BIInitializator.init(context);
        // The application context is passed even when an Activity is given to init.
        DataReport.setContext(context.getApplicationContext()).init();
    }

    /**
     * Values are paired with ReportConst keys by position. A null array or any count mismatch
     * among values, keys and expectedSize drops the event without logging. Example: a type with
     * keys {k1,k2}, expectedSize 2 and values ("x","y") reports k1=x and k2=y.
     */
    public static void formatParamsAndReport(String type, int expectedSize, String... params) {
        if (params == null || params.length != expectedSize) {
            return;
        }
        String[] keys = ReportConst.getKeysOfType(type);
        if (keys == null || keys.length != expectedSize) {
            return;
        }
        HashMap<String, String> param = ParamMaps.create("type", type);
        param.put("clientDateTime", ManufacturerUtil.getClientDateTime());
        param.put("isRTL", RtlCheck.isRtl(LauncherApp.getInstance().application) ? "1" : "0");
        if (TAG_ID_TYPES.contains(type)) {
            param.put("tagId", AppConfig.getInstance().tagId);
        }
        for (int i = 0; i < expectedSize; i++) {
            param.put(keys[i], params[i]);
        }
        // This is written after the keyed values, so launchervercode always holds the AppConfig
        // value even if a key has the same name.
        param.put("launchervercode", AppConfig.getInstance().launcherVersionCode);

        report(param);
    }


    /**
     * Runs the same checks as the positional variant, then merges extra pairs after the keyed
     * values.
     */
    public static void formatParamsAndReport(String type, Map<String,String> otherArgs, int expectedSize, String... params) {
        if (params == null || params.length != expectedSize) {
            return;
        }
        String[] keys = ReportConst.getKeysOfType(type);
        if (keys == null || keys.length != expectedSize) {
            return;
        }
        HashMap<String, String> param = ParamMaps.create("type", type);
        param.put("clientDateTime", ManufacturerUtil.getClientDateTime());
        param.put("isRTL", RtlCheck.isRtl(LauncherApp.getInstance().application) ? "1" : "0");
        if (TAG_ID_TYPES.contains(type)) {
            param.put("tagId", AppConfig.getInstance().tagId);
        }
        for (int i = 0; i < expectedSize; i++) {
            param.put(keys[i], params[i]);
        }
        // otherArgs is optional. Its entries override keyed values and tagId when the names match,
        // but launchervercode is set afterwards and always wins.
        if (otherArgs != null){
            param.putAll(otherArgs);
        }
        param.put("launchervercode", AppConfig.getInstance().launcherVersionCode);
        report(param);
    }

    /**
     * Adds system_language from the default locale in lower case, for example "en" for an en_US
     * locale. Unlike the other positional variants, it leaves out launchervercode.
     */
    public static void formatParamsAndReportWithBasicParams(String type, int expectedSize, String... params) {
        if (params == null || params.length != expectedSize) {
            return;
        }
        String[] keys = ReportConst.getKeysOfType(type);
        if (keys == null || keys.length != expectedSize) {
            return;
        }
        HashMap<String, String> param = ParamMaps.create("type", type);
        param.put("clientDateTime", ManufacturerUtil.getClientDateTime());
        param.put("system_language", Locale.getDefault().getLanguage().toLowerCase());
        param.put("isRTL", RtlCheck.isRtl(LauncherApp.getInstance().application) ? "1" : "0");

        if (TAG_ID_TYPES.contains(type)) {
            param.put("tagId", AppConfig.getInstance().tagId);
        }

        for (int i = 0; i < expectedSize; i++) {
            param.put(keys[i], params[i]);
        }
        report(param);
    }

    /**
     * Needs no ReportConst keys. otherArgs must not be null, because HashMap.putAll throws
     * NullPointerException on null. The map is sent only when DeviceChecker allows it and
     * ActionFlags.mode is 101; otherwise it is built and discarded.
     */
    public static void formatParamsAndReport(String type, String activeTime, Map<String, String> otherArgs) {
        HashMap<String, String> param = ParamMaps.create("type", type);
        param.put("clientDateTime", ManufacturerUtil.getClientDateTime());
        param.put("launchervercode", AppConfig.getInstance().launcherVersionCode);
        param.put("systemVersionCode", AppConfig.getInstance().systemVersionCode);
        param.put("isRTL", RtlCheck.isRtl(LauncherApp.getInstance().application) ? "1" : "0");
        if (TAG_ID_TYPES.contains(type)) {
            param.put("tagId", AppConfig.getInstance().tagId);
        }
        param.put("activetime", activeTime);
        // Merged last, so caller entries can replace any standard field above, including
        // activetime.
        param.putAll(otherArgs);
        if (DeviceChecker.isReportEnabled() && ActionFlags.mode == 101) {
            report(param);
        }
    }

    /**
     * Copies otherArgs, which must not be null, so the caller's map is left unchanged. The
     * standard fields are put after the copy and override caller entries with the same names.
     */
    public static void reportMap(String type, HashMap<String, String> otherArgs) {
        HashMap<String, String> param = new HashMap<>(otherArgs);
        param.put("type", type);
        param.put("clientDateTime", ManufacturerUtil.getClientDateTime());
        param.put("isRTL", RtlCheck.isRtl(LauncherApp.getInstance().application) ? "1" : "0");
        param.put("launchervercode", AppConfig.getInstance().launcherVersionCode);
        if (TAG_ID_TYPES.contains(type)) {
            param.put("tagId", AppConfig.getInstance().tagId);
        }
        report(param);
    }

    /**
     * @param map report map
     */
    private static void report(HashMap<String, String> map) {
        // The channel check runs first, so for a non-matching ScreenFlavor.name the map gets no customercode
        // and is not logged.
        if (flavorInterceptReport()) {
            Logger2.log(TAG, "not tcl channel,report return");
            return;
        }
        try {
            if (map != null) {
                String tcl_label = AppConfig.getInstance().customerCode;
                map.put("customercode", TextUtils.isEmpty(tcl_label) ?  AppConfig.getInstance().customerCode : tcl_label);
            }
            Logger2.log(TAG, "report map" + map);
            // There is no isReportEnabled check here, so gating depends on the entry point that
            // was called.
            DataReport.custReport(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Changes the caller's map in place by adding clientDateTime and isRTL. It sends through
     * custReportByCustValue with baseDataInfo rather than report, so customercode is not added.
     * Failures are only logged at verbose level.
     */
    @SuppressWarnings("rawtypes")
    public static void reportForProject(HashMap<String, String> map, BaseDataInfo baseDataInfo) {
        if (flavorInterceptReport()) {
            Logger2.log(TAG, "reportForProject not tcl channel,report return");
            return;
        }
        try {
            if (DeviceChecker.isReportEnabled() && ActionFlags.mode == 101) {
                map.put("clientDateTime", ManufacturerUtil.getClientDateTime());
                map.put("isRTL", RtlCheck.isRtl(LauncherApp.getInstance().application) ? "1" : "0");
                DataReport.custReportByCustValue(map, baseDataInfo);
                Logger2.log(TAG, "report for project : " + map);
            }
        } catch (Exception e) {
            String message = "report for project error : " + e.getMessage();
            boolean debug = Logger2.debug;
            Log.v(TAG, message);
        }
    }

    private static boolean flavorInterceptReport() {
        // TextUtils.equals returns false for a null ScreenFlavor.name, so a null value also blocks reporting.
        return !TextUtils.equals(ScreenFlavor.name, "tclchannel");
    }
}
