package com.ralsadex.usercenter.response;

import java.io.Serializable;

/**
 * Answer of an account action: the result code (100000 is success), a yes/no result, the account
 * e-mail where asked for, and whether it came from the local PIN because there is no user centre.
 */
public class ActionResponse implements Serializable {
    private int code;
    private boolean data;
    private String userEmail;
    private boolean noUserCenter;

    public static ActionResponse create(int code, boolean data, String userEmail) {
        ActionResponse response = new ActionResponse();
        response.code = code;
        response.data = data;
        response.userEmail = userEmail;
        return response;
    }

    public int getResponseCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setNoUserCenter(boolean noUserCenter) {
        this.noUserCenter = noUserCenter;
    }
}
