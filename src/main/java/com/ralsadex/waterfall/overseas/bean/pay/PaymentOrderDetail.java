package com.ralsadex.waterfall.overseas.bean.pay;

import java.io.Serializable;

/**
 * The pay server's answer to create-order: the id of the new order.
 */
public class PaymentOrderDetail implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "PaymentOrderDetail{orderId='" + orderId + "'}";
    }
}
