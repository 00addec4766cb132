/*
 * Builds an ad-playback event map from a type code and positional values, adds clientDateTime, an
 * isRTL flag from RtlCheck.isRtl and launchervercode, then sends it through DataReport.custReport. The
 * field names come from ReportConst.getKeysOfType, so a call only reports when the value count and
 * the key count both equal expectedSize.
 */
package com.ralsadex.waterfall.overseas.bi;

import android.text.TextUtils;

import device.AppConfig;

import bi.com.tcl.bi.DataReport;
import bi.com.tcl.bi.ParamMaps;

import com.google.android.gms.internal.ads.RtlCheck;
import com.ralsadex.waterfall.overseas.LauncherApp;

import hg.DeviceChecker;
import util.ManufacturerUtil;

import java.util.HashMap;

/**
 * 广告贴片上报工具
 */
public class AdReporter {

    public static final String REASON_TYPE_BREAK = "breakAd";//中断播放广告
    public static final String REASON_TYPE_FINISH = "finishAd";//播放完成广告
    public static final String REASON_TYPE_TIMEOUT = "adTimeOut";//广告超时
    public static final String REASON_TYPE_BUFFER_TIMEOUT = "adBufferTimeOut";//广告加载超时


    /**
     * Any mismatch drops the event silently. For example, expectedSize 2 with values "a","b" needs
     * exactly two keys, giving keys[0]="a" and keys[1]="b".
     */
    public static void formatParamsAndReport(String type, int expectedSize, String... params) {
        if (params == null || params.length != expectedSize) {
            return;
        }
        String[] keys = ReportConst.getKeysOfType(type);
        if (keys == null || keys.length != expectedSize){
            return;
        }
        HashMap<String, String> param = ParamMaps.create("type", type);
        param.put("clientDateTime", ManufacturerUtil.getClientDateTime());
        param.put("isRTL", RtlCheck.isRtl(LauncherApp.getInstance().application)?"1":"0");

        for (int i = 0; i < expectedSize; i++) {
            param.put(keys[i], params[i]);
        }
        param.put("launchervercode", AppConfig.getInstance().launcherVersionCode);
        report(param);
    }

    private static void report(HashMap<String, String> map) {
        try {
            if (map != null) {
                String tcl_label = AppConfig.getInstance().customerCode;
                map.put("customercode", TextUtils.isEmpty(tcl_label) ?  AppConfig.getInstance().customerCode : tcl_label);
            }
            // In this class the enable check sits inside report, so every event here is gated by
            // DeviceChecker.isReportEnabled.
            if (DeviceChecker.isReportEnabled()) {
                DataReport.custReport(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
