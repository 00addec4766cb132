/*
 * Maps numeric ad error codes to named constants, and each constant carries a load or play
 * category. getErrorCodeByNumber turns a raw number back into a constant, falling back to
 * INTERNAL_ERROR or UNKNOWN_ERROR.
 */
package com.ralsadex.ff.component.media.ima.constant;

import androidx.annotation.NonNull;

/**
 * IMA错误码定义
 */
public enum AdsErrorCode {
    @NonNull
    INTERNAL_ERROR(-1),
    @NonNull
    VAST_MALFORMED_RESPONSE(100),
    @NonNull
    UNKNOWN_AD_RESPONSE(1010),
    @NonNull
    VAST_TRAFFICKING_ERROR(200),
    @NonNull
    VAST_LOAD_TIMEOUT(301),
    @NonNull
    VAST_TOO_MANY_REDIRECTS(302),
    @NonNull
    VAST_NO_ADS_AFTER_WRAPPER(303),
    @NonNull
    VIDEO_PLAY_ERROR(400),
    @NonNull
    VAST_MEDIA_LOAD_TIMEOUT(402),
    @NonNull
    VAST_LINEAR_ASSET_MISMATCH(403),
    @NonNull
    OVERLAY_AD_PLAYING_FAILED(500),
    @NonNull
    OVERLAY_AD_LOADING_FAILED(502),
    @NonNull
    VAST_NONLINEAR_ASSET_MISMATCH(503),
    @NonNull
    COMPANION_AD_LOADING_FAILED(603),
    @NonNull
    UNKNOWN_ERROR(900),
    @NonNull
    VAST_EMPTY_RESPONSE(1009),
    @NonNull
    FAILED_TO_REQUEST_ADS(1005),
    @NonNull
    VAST_ASSET_NOT_FOUND(1007),
    @NonNull
    ADS_REQUEST_NETWORK_ERROR(1012),
    @NonNull
    INVALID_ARGUMENTS(1101),
    @NonNull
    PLAYLIST_NO_CONTENT_TRACKING(1205),
    @NonNull
    UNEXPECTED_ADS_LOADED_EVENT(1206),
    /**
     * This can be returned if player is not provided before requesting stream.
     */
    @NonNull
    ADS_PLAYER_NOT_PROVIDED(1207),
    /**
     * 开机广告 加载开机广告,net work err
     */
    @NonNull
    VAST_TAG_URL_FAILED(2000),
    /**
     * 开机广告 加载开机广告,熔断
     */
    @NonNull
    VAST_TAG_URL_CIRCUIT_BREAKER(2001),
    @NonNull
    VAST_TAG_URL_CLOSED(2002),
    /**
     * Ends the constant list. A new code needs a number no other constant uses, otherwise
     * getErrorCodeByNumber returns whichever is declared first.
     */
    ;


    private final int code;
    /**
     * Every constant starts as LOAD. Enum constants are single shared instances, so setType
     * changes the type seen by every user of that constant.
     */
    private AdErrorType type = AdErrorType.LOAD;

    AdsErrorCode(int errorCode) {
        this.code = errorCode;
    }

    @NonNull
    public static AdsErrorCode getErrorCodeByNumber(final int code) {
        // Linear scan over values(). All codes are distinct, so at most one constant matches; for
        // example, 303 returns VAST_NO_ADS_AFTER_WRAPPER.
        for (AdsErrorCode errorCode : AdsErrorCode.values()) {
            if (errorCode.getErrorNumber() == code) {
                return errorCode;
            }
        }

        // 1204 has no constant of its own and is reported as INTERNAL_ERROR (-1).
        if (code == 1204) {
            return INTERNAL_ERROR;
        }

        // Any other unmatched number, such as 9999, becomes UNKNOWN_ERROR (900), so the result is
        // never null.
        return UNKNOWN_ERROR;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdErrorCode [name: " + name() + ", number: " + code + "]";  // NON-NLS
    }

    public int getErrorNumber() {
        return code;
    }

    public AdErrorType getType() {
        return type;
    }

    public void setType(AdErrorType type) {
        this.type = type;
    }

    public enum AdErrorType {
        /**
         * 加载错误
         */
        @NonNull
        LOAD,
        /**
         * 播放错误
         */
        @NonNull
        PLAY
    }
}
