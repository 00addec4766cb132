package ic;

import com.ralsadex.waterfall.overseas.bean.live.report.EPGList;
import com.ralsadex.waterfall.overseas.bi.Reporter;

import id.Logger;

/**
 * Reports the live guide's items: a click as the EPG click event, an exposure of a channel or a
 * programme as the EPG exposure event (category, shown category, channel id and name, source id
 * and name); a focus is only logged.
 */
public final class EpgReporter {
    private static final String TAG = "EpgReporter";

    public static void reportClick(EPGList.EPGReportInfo info) {
        report(Reporter.ID_BURIED_POINT_UNIQUE_SIGN_EPG_CLICK, info);
    }

    public static void reportExposure(EPGList.EPGReportInfo info) {
        report(Reporter.ID_BURIED_POINT_UNIQUE_SIGN_EPG_EXPOSE, info);
    }

    public static void reportProgramExposure(EPGList.EPGReportInfo info) {
        report(Reporter.ID_BURIED_POINT_UNIQUE_SIGN_EPG_EXPOSE, info);
    }

    public static void reportFocus(EPGList.EPGReportInfo info) {
        if (info != null) {
            Logger.log(TAG, "focus " + info.getVideoId() + " " + info.getChannelName());
        }
    }

    private static void report(String eventId, EPGList.EPGReportInfo info) {
        if (info == null) {
            return;
        }
        Reporter.report(eventId, info.getCategory(), info.getTypeName(), info.getVideoId(),
                info.getChannelName(), info.getSourceId(), info.getSourceName());
    }

    private EpgReporter() {
    }
}
