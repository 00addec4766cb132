/*
 * Serves two unrelated callbacks from one pair of fields. As a SingleOnSubscribe it passes a
 * SplashingCacheManager and a source path to the splash save. As a billing acknowledge listener it
 * treats the same fields as an AuthState and a Purchase. Each method casts both fields to its own
 * types, so an instance works only in the role that its constructor arguments match.
 */
package com.ralsadex.database.impl.file;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

import id.Logger;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import payment.AuthState;

import java.util.Objects;

public final class SplashUpdateSubscriber implements SingleOnSubscribe, AcknowledgePurchaseResponseListener {
    public final Object data;
    public final Object manager;

    public SplashUpdateSubscriber(Object obj, Object obj2) {
        this.manager = obj;
        this.data = obj2;
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        AuthState authState = (AuthState) this.manager;
        Purchase purchase = (Purchase) this.data;
        AuthState instance = AuthState.instance;
        Objects.requireNonNull(authState);
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // Response code 0 is the billing library's OK code; only then is the purchase consumed by
        // its token, otherwise the code, message and order id are just logged.
        if (responseCode == 0) {
            Logger.log("GooglePayHelper", "Auth success both in tcl and google, consume in google play");
            authState.billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    (result, token) -> Logger.log("GooglePayHelper", "consume: " + result.getResponseCode()));
        } else {
            Logger.log("GooglePayHelper", "acknowledgePurchase: " + responseCode + " " + debugMessage + " " + purchase.getOrderId());
        }
    }

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter singleEmitter) {
        SplashingCacheManager.subscribeUpdateData((SplashingCacheManager) this.manager, this.data, singleEmitter);
    }
}
