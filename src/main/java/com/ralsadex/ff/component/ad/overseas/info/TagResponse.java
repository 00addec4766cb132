/*
 * Plain model of a tag request result. code, msg and timestamp describe the outcome, and data
 * holds a VastAdInfo whose three links are read through getters; AdMaterialManager's sync loaders
 * return this type.
 */
package com.ralsadex.ff.component.ad.overseas.info;

/**
 * @ClassName: TagResponse
 * @description: get vast tag
 */
public class TagResponse {

    /**
     * code : 0
     * msg : success
     * Data : {"guaranteeLink":"http://203.0.113.10/MultiBitRate/ehow_1/HD.m3u8","vastTag":"https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/single_ad_samples&sz=640x480&cust_params=sample_ct%3Dlinear&ciu_szs=300x250%2C728x90&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=","liveTag":""}
     */

    public int code;
    public String msg;
    public long timestamp;
    /**
     * Holds a reference that may be null, so check it before calling its getters.
     */
    public VastAdInfo data;

    /**
     * The fields are private, with getters only and no setters or constructor arguments, so
     * nothing in this code assigns them. The sample above shows that liveTag can be empty while
     * vastTag is set.
     */
    public static class VastAdInfo {
        /**
         * guaranteeLink : http://203.0.113.10/MultiBitRate/ehow_1/HD.m3u8
         * vastTag : https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/single_ad_samples&sz=640x480&cust_params=sample_ct%3Dlinear&ciu_szs=300x250%2C728x90&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=
         * liveTag :
         */

        private String guaranteeLink;
        private String vastTag;
        private String liveTag;

        @Override
        public String toString() {
            return "VastAdInfo{" +
                    "guaranteeLink='" + guaranteeLink + '\'' +
                    ", vastTag='" + vastTag + '\'' +
                    ", liveTag='" + liveTag + '\'' +
                    '}';
        }

        public String getGuaranteeLink() {
            return guaranteeLink;
        }

        public String getLiveTag() {
            return liveTag;
        }

        public String getVastTag() {
            return vastTag;
        }
    }
}
