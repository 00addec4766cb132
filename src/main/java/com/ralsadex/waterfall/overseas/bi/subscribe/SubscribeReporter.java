/*
 * Sends live-program subscription events through BIReporter for showing and clicking the subscribe
 * dialog and the remind dialog. Each method flattens a ProgramInfo or LiveSubscribe into a fixed,
 * ordered list of strings. That list's length must equal the key count ReportConst holds for the
 * type code, or BIReporter drops the event. A null program or subscription sends nothing.
 */
package com.ralsadex.waterfall.overseas.bi.subscribe;

import android.text.TextUtils;

import com.ralsadex.database.impl.room.enity.LiveSubscribe;
import com.ralsadex.waterfall.overseas.bi.BIReporter;
import live.subscribe.ui.LiveSubscribeHandler;

import id.Logger2;

import jc.ProgramInfo;

public class SubscribeReporter {

    private static final String TAG = "SubscribeReporter";

    /**
     * Window types are reported as the second value of the subscribe dialog events, as a decimal
     * string.
     */
    public static final int WINDOW_TYPE_SUBSCRIBE = 1;
    public static final int WINDOW_TYPE_SUBSCRIBE_REPLACE = 2;
    public static final int WINDOW_TYPE_SUBSCRIBE_CANCEL = 3;

    /**
     * Button codes reported for dialog clicks; getBtnType maps the handler's enum onto these
     * values.
     */
    public static final int SUBSCRIBE_BTN_TYPE_CONFIRM = 1;//confirm subscribe
    public static final int SUBSCRIBE_BTN_TYPE_UNBOOK = 2;//unbook
    public static final int SUBSCRIBE_BTN_TYPE_REPLACE = 3;//subscribe and replace
    public static final int SUBSCRIBE_BTN_TYPE_WATCH_CURRENT = 4;//watch current program
    public static final int SUBSCRIBE_BTN_TYPE_BACK = 5;//back to epg
    public static final int SUBSCRIBE_BTN_TYPE_CANCEL = 6;//cancel remind

    public static void reportSubscribeDialogShow(ProgramInfo program, int windowType, ProgramInfo currentShowProgram) {
        Logger2.log(TAG, "report subscribe dialog show : " + program);
        if (program != null) {
            String nowEpg = createEpgInfo(currentShowProgram);
            // Ten positional values whose order must match the ReportConst keys for this type. The
            // last value is the currently shown program flattened by createEpgInfo, or "" when
            // none is given.
            BIReporter.formatParamsAndReport("31F323AF72", 10,
                    program.videoId, String.valueOf(windowType),
                    program.licenseId, program.licenseName,
                    program.channelName, program.programName,
                    program.channelId, program.sourceName, windowType == WINDOW_TYPE_SUBSCRIBE_REPLACE ? "1" : "0", nowEpg);
        }
    }

    public static void reportSubscribeDialogClick(ProgramInfo program, int windowType, ProgramInfo currentShowProgram, LiveSubscribeHandler.SubscribeBtnType subscribeBtnType) {
        Logger2.log(TAG, "report subscribe click : " + program);
        if (program != null) {
            String nowEpg = createEpgInfo(currentShowProgram);
            // Same values as the show event, plus an eleventh: the button code from getBtnType.
            BIReporter.formatParamsAndReport("32CFD5254F", 11,
                    program.videoId, String.valueOf(windowType),
                    program.licenseId, program.licenseName,
                    program.channelName, program.programName,
                    program.channelId, program.sourceName,
                    windowType == WINDOW_TYPE_SUBSCRIBE_REPLACE ? "1" : "0", nowEpg, String.valueOf(getBtnType(subscribeBtnType)));
        }
    }

    /**
     * Joins channelId, channelName, programName, licenseId and licenseName with "_". Empty text
     * fields become "valueUnknown", while channelId is appended as is. Example: channelId "7",
     * channelName "News" and an empty programName give "7_News_valueUnknown_…". A null program
     * yields "".
     */
    private static String createEpgInfo(ProgramInfo epgProgram) {
        StringBuilder sb = new StringBuilder();
        if (epgProgram != null) {
            sb.append(epgProgram.channelId).append("_").append(TextUtils.isEmpty(epgProgram.channelName) ? "valueUnknown" : epgProgram.channelName)
                    .append("_").append(TextUtils.isEmpty(epgProgram.programName) ? "valueUnknown" : epgProgram.programName)
                    .append("_").append(TextUtils.isEmpty(epgProgram.licenseId) ? "valueUnknown" : epgProgram.licenseId)
                    .append("_").append(TextUtils.isEmpty(epgProgram.licenseName) ? "valueUnknown" : epgProgram.licenseName);
        }
        return sb.toString();
    }

    /**
     * Maps the enum to the SUBSCRIBE_BTN_TYPE_* codes. Null and any case not listed, such as back,
     * give 5; for example, REPLACE gives 3 and null gives 5.
     */
    private static int getBtnType(LiveSubscribeHandler.SubscribeBtnType subscribeBtnType) {
        if (subscribeBtnType != null) {
            switch (subscribeBtnType) {
                case UN_BOOK:
                    return 2;
                case REPLACE:
                    return 3;
                case CANCEL:
                    return 6;
                case WATCH_CURRENT_SHOW:
                    return 4;
                case SUBSCRIBE:
                    return 1;
                default://back
                    return 5;
            }
        }
        return 5;
    }

    public static void reportRemindDialogShow(LiveSubscribe su){
        if (su != null){
            // Five values in order: videoId, channelName, programName, licenseId, licenseName.
            BIReporter.formatParamsAndReport("335D95B620", 5,
                    su.videoId, su.channelName, su.programName,
                    su.licenseId, su.licenseName);
        }
    }


    public static void reportRemindDialogClick(LiveSubscribe su, int btnType){
        if (su != null){
            // Same five values plus the caller's btnType as a string, passed through without
            // mapping.
            BIReporter.formatParamsAndReport("3694DDA08F", 6,
                    su.videoId, su.channelName, su.programName,
                    su.licenseId, su.licenseName, String.valueOf(btnType));
        }
    }

}
