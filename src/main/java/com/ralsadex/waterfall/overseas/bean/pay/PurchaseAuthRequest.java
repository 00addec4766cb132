package com.ralsadex.waterfall.overseas.bean.pay;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ralsadex.waterfall.overseas.http.request.BaseRequest;

/**
 * Body of the sync-order request: the store purchase and the local order it pays for.
 */
public class PurchaseAuthRequest extends BaseRequest {
    private String orderId;
    private String productId;
    private String purchaseToken;
    private String purchaseData;
    private String signature;
    private String price;
    private String userId;
    private int payType;
    private String videoName;
    private String category;

    public PurchaseAuthRequest(Purchase purchase, String orderId, SkuDetails skuDetails, String userId, int payType, String videoName, String category) {
        this.orderId = orderId;
        this.purchaseToken = purchase.getPurchaseToken();
        this.purchaseData = purchase.getOriginalJson();
        this.signature = purchase.getSignature();
        if (skuDetails != null) {
            this.productId = skuDetails.getSku();
            this.price = skuDetails.getPrice();
        }
        this.userId = userId;
        this.payType = payType;
        this.videoName = videoName;
        this.category = category;
    }
}
