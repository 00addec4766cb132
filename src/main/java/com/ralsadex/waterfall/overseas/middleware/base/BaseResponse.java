package com.ralsadex.waterfall.overseas.middleware.base;

import java.io.Serializable;

/** The envelope of the backend's JSON answers: a result code ("100000" is success) and a message. */
public class BaseResponse implements Serializable {
    private String code;
    // transient: a subclass (TabData) declares its own msg field for the JSON
    private transient String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "code=" + code + ", msg=" + msg;
    }
}
