/*
 * One page of a tab's waterfall columns as the columns request returns it: code, message and the
 * column set. tabId is not sent by the server; the loader stamps it so that a cached page can be
 * matched to its tab.
 */
package com.ralsadex.waterfall.overseas.bean.v3;

import java.io.Serializable;
import java.util.List;

public class PageData implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;
    private ColumnDataSet data;
    private int tabId;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ColumnDataSet getData() {
        return data;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /** Stamps the tab and column of each block resource of the page (see ColumnDataSet.setup). */
    public void setup(String tabName, String tabTitle, boolean fromSearch, int tabIndex, int tabId, int pageNum) {
        if (data != null) {
            data.setup(tabName, tabTitle, fromSearch, tabIndex, tabId, pageNum);
        }
    }
}
