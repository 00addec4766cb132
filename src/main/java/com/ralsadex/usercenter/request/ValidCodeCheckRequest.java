package com.ralsadex.usercenter.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

/**
 * Body of the PIN request that checks the verification code.
 */
public class ValidCodeCheckRequest extends BaseRequest {
    private String userAccount;
    private String validCode;

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
