/*
 * Sends two custom BI reports through DataReport.custReport: a login event guarded by a process
 * check, and a recurring heartbeat run on its own Timer thread.
 */
package bi.com.tcl.bi.utils;

import android.content.Context;

import bi.com.tcl.bi.DataReport;

import bi.com.tcl.bi.HeaderMapUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SDKReport {
    /**
     * 1000 * 60 * 30 = 1,800,000 milliseconds between heartbeats.
     */
    public static final long HEART_BEAT_PERIOD = 1000 * 60 * 30;//半小时

    public static void cusLogin(int isLogin) {
        //仅在主进程中上报登陆，或允许在其他进程中登陆时上报
        if (DataReport.ifLoginOnOtherProcess || AppUtil.ifMainProcess(DataReport.mContext)) {
            HashMap map = HeaderMapUtils.hashMapOf("type", "1000000005");
            map.put("login", String.valueOf(isLogin));
            DataReport.custReport(map);
        }
    }

    public static void startHeartBeat(Context context) {
        // Each call creates a new non-daemon Timer, so calling this twice sends two heartbeats per
        // period.
        Timer heartBeat = new Timer("heartBeat");
        final String processName = AppUtil.getCurProcessName(context);
        heartBeat.schedule(new TimerTask() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", "1000000010");
                map.put("onlineUserCount", "1");
                map.put("processName", processName);
                DataReport.custReport(map);
            }
        }, 100, HEART_BEAT_PERIOD);
    }
}
