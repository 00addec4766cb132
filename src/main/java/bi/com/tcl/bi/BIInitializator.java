package bi.com.tcl.bi;

import android.content.Context;

import bi.com.tcl.bi.utils.ConfigUtil;

/** Reads the app's BI options (project id, user id, channel) from its manifest meta-data. */
public final class BIInitializator {
    private BIInitializator() {
    }

    public static void init(Context context) {
        ConfigUtil.getOptionsInfoFromMetaData(context.getApplicationContext());
    }
}
