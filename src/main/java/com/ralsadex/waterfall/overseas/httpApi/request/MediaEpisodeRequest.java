/*
 * Episode request keyed by rootId, carrying a user account and preview and root levels alongside
 * the shared fields. After the base copies config, the constructor applies the same DeviceChecker
 * blanking of dnum and supportPay.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

import hg.DeviceChecker;

public class MediaEpisodeRequest extends BaseRequest {
    /**
     * Here the account is a plain field with its own name, whereas the detail request stores it in
     * userId and maps that field to "userAccount".
     */
    private String userAccount;
    private String rootId;
    private String previewLevel;
    private String rootLevel;

    public MediaEpisodeRequest() {
        super();
        if (!DeviceChecker.isSupported()) {
            this.supportPay = 0;
            super.setDnum("");
        }
    }


    public String getPreviewLevel() {
        return previewLevel;
    }

    public String getRootId() {
        return rootId;
    }

    public String getRootLevel() {
        return rootLevel;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setPreviewLevel(String previewLevel) {
        this.previewLevel = previewLevel;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setRootLevel(String rootLevel) {
        this.rootLevel = rootLevel;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
