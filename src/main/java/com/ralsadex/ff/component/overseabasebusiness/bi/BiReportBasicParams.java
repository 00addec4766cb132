/*
 * Holds the process-wide values attached to every BI event: aid and app bundle, name and version
 * (set by BiInitialization), a client IP, a fixed request source and the current client time.
 */
package com.ralsadex.ff.component.overseabasebusiness.bi;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BiReportBasicParams {

    /**
     * Created lazily by getInstance; the null check is repeated inside the class lock so that two
     * threads which both pass the first check still construct only one object.
     */
    public static volatile BiReportBasicParams instance;
    public String clientIP;
    public String aid;
    public String appBundle;
    public String appName;

    public String appVersion;

    /**
     * clientIP starts as "None" and this class has no setter for it, so reports send "None" unless
     * the public field is written elsewhere.
     */
    public BiReportBasicParams(){
        clientIP = "None";
    }

    public static BiReportBasicParams getInstance(){
        if(instance == null){
            synchronized (BiReportBasicParams.class){
                if(instance == null){
                    instance = new BiReportBasicParams();
                }
            }
        }
        return instance;
    }

    /**
     * Formats the moment of the call, not of init, as yyyy-MM-dd HH:mm:ss on a 24-hour clock in
     * the default time zone; for example, 3:05 PM gives a time part of 15:05:00. A new formatter
     * is built on each call, so no formatter state is shared between callers.
     */
    public String getClientDatetime(){
        Date date=new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public String getAid() {
        return aid;
    }

    public String getAppBundle() {
        return appBundle;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientIP() {
        return clientIP;
    }

    /**
     * A constant that only reportAdRequestStart sends.
     */
    public String getRequestSource() {
        return "csai";
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppBundle(String appBundle) {
        this.appBundle = appBundle;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
