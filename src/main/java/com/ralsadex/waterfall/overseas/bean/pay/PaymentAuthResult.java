package com.ralsadex.waterfall.overseas.bean.pay;

import java.io.Serializable;

/**
 * The pay server's verdict on a synced purchase, with the licence it grants.
 */
public class PaymentAuthResult implements Serializable {
    private boolean authenticSuccess;
    private PayAuthInfo data;

    public boolean isAuthenticSuccess() {
        return authenticSuccess;
    }

    public PayAuthInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PaymentAuthResult{authenticSuccess=" + authenticSuccess + ", data=" + data + "}";
    }
}
