package com.ralsadex.usercenter.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

/**
 * Body of the PIN request that sets the account's PIN (hashed).
 */
public class PinSetRequest extends BaseRequest {
    private String userAccount;
    private String deviceToken;

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
