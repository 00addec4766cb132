package app.report;

import java.util.HashMap;

import bi.com.tcl.bi.DataReport;

/**
 * The live programme click event: the clicked channel's fields, sent as one BI custom event.
 */
public final class Reporter {
    /** The id of the EPG click event (the same event id the home reporter uses). */
    public static final String ID_PROGRAM_CLICK = "31151CA327";

    public static HashMap<String, String> buildProgramClick(String channelUuid, String deepLinkType, String epgId,
            String videoId, String name, String categoryId, int jumpType, String jumpParams) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", ID_PROGRAM_CLICK);
        params.put("channelUuid", channelUuid);
        params.put("deepLinkType", deepLinkType);
        params.put("epgId", epgId);
        params.put("videoId", videoId);
        params.put("name", name);
        params.put("categoryId", categoryId);
        params.put("jumpType", String.valueOf(jumpType));
        params.put("jumpParams", jumpParams);
        return params;
    }

    public static void report(HashMap<String, String> event) {
        DataReport.custReport(event);
    }
}
