/*
 * Config lookup request naming a package and a video provider. It applies the same DeviceChecker
 * blanking of dnum and supportPay as the other request types.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

import hg.DeviceChecker;

public class ConfigRequest extends BaseRequest {

    private String packageName;
    private String videoProvider;

    public ConfigRequest() {
        super();
        if (!DeviceChecker.isSupported()) {
            this.supportPay = 0;
            super.setDnum("");
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVideoProvider() {
        return videoProvider;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVideoProvider(String videoProvider) {
        this.videoProvider = videoProvider;
    }

    /**
     * Prints only the two own fields, not the inherited ones. For example, with packageName "a"
     * and videoProvider unset, it yields ConfigRequest{, packageName='a', videoProvider='null'}.
     */
    @Override
    public String toString() {
        return "ConfigRequest{" +
                ", packageName='" + packageName + '\'' +
                ", videoProvider='" + videoProvider + '\'' +
                '}';
    }
}
