package com.ralsadex.usercenter.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

/**
 * Body of the PIN request that asks whether the account has a PIN.
 */
public class PinStatusRequest extends BaseRequest {
    private String userAccount;

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
