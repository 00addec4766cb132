/*
 * Groups ad constants in nested holders. UrlType chooses between a VAST tag and a live TSAI
 * stream, while Type, TypeSignal and Position give the same four ad slots as an int code, a
 * two-digit string and a display label.
 */
package com.ralsadex.ff.component.ad.overseas.biz;

/**
 * 广告类型工具，包括Vast和TSAI
 */
public class AdType {
    public static class UrlType {
        public static final int TYPE_VAST = 1; // vast 广告
        public static final int TYPE_LIVE_SSAI = 2; // TSAI 广告
    }
    public static class Type {
        public static final int MID_ROLL = 1; //  mid_roll type
        public static final int WATERFALL = 2; // water fall type
        public static final int PAUSE_ROLL = 3; // pause type
        public static final int PRE_ROLL = 0; // pre_roll type
        /**
         * -1 lies outside the 0 to 3 range of the real types, so it cannot collide with any of
         * them.
         */
        public static final int AD_TYPE_INVALID = -1; // ad type invalid
    }

    public static class TypeSignal {
        public static final String MID_ROLL = "01"; // mid type
        public static final String WATERFALL = "02"; // water fall type
        public static final String PAUSE_ROLL = "03"; // pause type
        public static final String PRE_ROLL = "00"; // pre_roll type
    }

    public static class Position {
        public static final String MID_ROLL = "Mid-Roll"; // mid type
        public static final String WATERFALL = "waterfall"; // water fall type
        public static final String PAUSE_ROLL = "pause_roll"; // pause type
        public static final String PRE_ROLL = "Pre-Roll"; // pre_roll type
    }
}
