package com.ralsadex.waterfall.overseas.bean.pay;

import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

/**
 * Body of the create-order request: the product, the home template and the user who pays.
 */
public class PaymentOrderInfoRequest extends BaseRequest {
    private String productId;
    private String templateId;
    private String userId;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
