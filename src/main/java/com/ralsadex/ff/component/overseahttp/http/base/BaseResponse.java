package com.ralsadex.ff.component.overseahttp.http.base;

/**
 * Common part of the ad server's JSON replies.
 */
public class BaseResponse {
    public int code;
    public String msg;
}
