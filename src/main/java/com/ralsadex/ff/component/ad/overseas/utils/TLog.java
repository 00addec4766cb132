package com.ralsadex.ff.component.ad.overseas.utils;

import com.ralsadex.ff.component.ad.overseas.database.SelfLog;

/**
 * Tag-request log lines, shown under the same switch as SelfLog.
 */
public class TLog {
    public static void show(String tag, String msg) {
        SelfLog.show(tag, msg);
    }
}
