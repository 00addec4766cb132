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

    /** The play record of a channel is kept in the log only. */
    public static void savePlayRecord(EPGList.EPGReportInfo info) {
        if (info != null) {
            Logger.log(TAG, "play " + info.getVideoId() + " " + info.getChannelName());
        }
    }

    /** Reports the start of a live channel's playback as the player start event. */
    public static void reportPlayRecord(EPGList.EPGReportInfo info) {
        if (info == null) {
            return;
        }
        Reporter.report(Reporter.ID_BURIED_POINT_UNIQUE_SIGN_START_PLAYER, "", "", info.getCategory(),
                info.getTypeName(), "", info.getSourceId(), info.getSourceName(), info.getVideoId(),
                info.getChannelName(), "Live", "url", "", "", "", "", "", "", "");
    }

    /** The formats of the playing channel: the values are only logged, in the caller's order. */
    public static void reportVideoFormats(String... values) {
        Logger.log(TAG, "formats " + java.util.Arrays.toString(values));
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
