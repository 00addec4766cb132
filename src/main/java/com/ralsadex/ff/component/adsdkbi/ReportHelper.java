/*
 * Builds one event map by chaining and sends it through DataReport.custReport when report is
 * called. The type is written into the builder's own map, so reusing a builder carries earlier
 * keys into the next report.
 */
package com.ralsadex.ff.component.adsdkbi;

import java.util.HashMap;

import logger.BiLog;

public class ReportHelper {
    private ReportHelper(String type, HashMap<String,String> reportMap) {
        reportMap.put("type",type);
        BiLog.info("ReportHelper : reportMap = " + reportMap);
        DataReport.custReport(reportMap);
    }

    public static class ReportBuilder {
        private String type;
        private HashMap<String,String> reportMap = new HashMap<>();

        public ReportBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public ReportBuilder set(String key, String value) {
            reportMap.put(key, value);
            return this;
        }

        public ReportHelper report() {
            return new ReportHelper(this.type, reportMap);
        }

    }
}
