/*
 * Request keyed by blockId and resourceId, with mode and video provider. It has no DeviceChecker
 * step, so dnum and supportPay stay as the base constructor set them.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

public class SpecialRequest extends BaseRequest {
    private String blockId;
    private String videoProvider;
    private String resourceId;
    private String mode;

    /**
     * Only calls super(), so it behaves the same as the default constructor Java would supply.
     */
    public SpecialRequest() {
        super();
    }


    public String getBlockId() {
        return blockId;
    }

    public String getMode() {
        return mode;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getVideoProvider() {
        return videoProvider;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setVideoProvider(String videoProvider) {
        this.videoProvider = videoProvider;
    }
}
