/*
 * Request with a flopImage value and a resourceId on top of the shared fields. Unlike most of its
 * siblings it has no DeviceChecker step, so dnum and supportPay stay as the base constructor
 * copied them.
 */
package com.ralsadex.waterfall.overseas.httpApi.request;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

public class CategoryRequest extends BaseRequest {

    private static final long serialVersionUID = -4023812114121582816L;
    private int flopImage;
    private String resourceId;

    public CategoryRequest() {
        super();
    }

    public int getFlopImage() {
        return flopImage;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setFlopImage(int flopImage) {
        this.flopImage = flopImage;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
