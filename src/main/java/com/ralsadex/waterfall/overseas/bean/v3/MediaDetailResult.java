/*
 * The answer of the media detail request: the detail itself under "data".
 */
package com.ralsadex.waterfall.overseas.bean.v3;

public class MediaDetailResult {
    private int errorCode;
    private MediaDetail data;

    public int getErrorCode() {
        return errorCode;
    }

    public MediaDetail getData() {
        return data;
    }
}
