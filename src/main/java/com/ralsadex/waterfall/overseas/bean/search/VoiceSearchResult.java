/*
 * Holds a voice search response: a status code and msg, a timestamp, a hasMore flag, a total kept
 * as a String, and a list of VoiceSearchItem entries, with getter/setter pairs and a debug
 * toString.
 */
package com.ralsadex.waterfall.overseas.bean.search;

import java.util.List;

public class VoiceSearchResult {
    public String code;
    public List<VoiceSearchItem> data;
    public boolean hasMore;
    public String msg;
    public String timestamp;
    public String total;

    public VoiceSearchResult() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<VoiceSearchItem> getData() {
        return data;
    }

    public void setData(List<VoiceSearchItem> data) {
        this.data = data;
    }

    /**
     * The boolean getter is named getHasMore rather than isHasMore.
     */
    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Builds a one-line dump in which strings are wrapped in single quotes and the list prints
        // through its own toString. Example: code "0", null data and hasMore false give
        // VoiceSearchResult{code='0', data=null, hasMore=false, ...}, and a null string prints as
        // 'null'.
        return "VoiceSearchResult{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", hasMore=" + hasMore +
                ", msg='" + msg + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", total='" + total + '\'' +
                '}';
    }
}
