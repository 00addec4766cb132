package com.ralsadex.usercenter.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

/**
 * Body of the PIN request that replaces the account's PIN (new one as signature, current one as
 * token, both hashed); with an empty signature it checks the PIN in the token.
 */
public class PinResetRequest extends BaseRequest {
    private String userAccount;
    private String deviceSignature;
    private String deviceToken;

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setDeviceSignature(String deviceSignature) {
        this.deviceSignature = deviceSignature;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
