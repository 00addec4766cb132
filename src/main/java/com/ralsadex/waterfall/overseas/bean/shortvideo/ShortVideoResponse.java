/*
 * Wraps a short video list reply: the inherited response code, a data block with one page of
 * videos plus paging and package details, and a tab id held alongside it.
 */
package com.ralsadex.waterfall.overseas.bean.shortvideo;

import com.ralsadex.waterfall.overseas.middleware.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ShortVideoResponse extends BaseResponse {

    private ShortVideoData data;
    private int tabId;

    public ShortVideoData getData() {
        return data;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    @Override
    public String toString() {
        // Reads totalSize from data, printing null when data is absent.
        return "ShortVideoResponse{" +
                " code = " + getCode() +
                " data = " + (data == null ? "null" : String.valueOf(data.totalSize)) +
                " }";
    }

    /**
     * Serializable like ShortVideo, so the whole video list can be serialized with it; hasNext and
     * totalSize carry the paging state.
     */
    public static class ShortVideoData implements Serializable{
        private List<ShortVideo> videos;
        private boolean hasNext;
        private int totalSize;
        private String videoPackageId;
        private String signature;

        public String getSignature() {
            return signature;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public String getVideoPackageId() {
            return videoPackageId;
        }

        public List<ShortVideo> getVideos() {
            return videos;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        private static final long serialVersionUID = 4876810315102394104L;
    }

    private static final long serialVersionUID = -6620360293234021025L;
}
