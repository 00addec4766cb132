package com.ralsadex.usercenter.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

/**
 * Body of the PIN request that mails a verification code to the account's e-mail.
 */
public class ValidCodeSendRequest extends BaseRequest {
    private String userAccount;
    private String userEmail;

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
