/*
 * Sends a completed store purchase to the server for verification and reports the result. The
 * request holds the purchase, str1, the SKU, the logged-in user id, the pay type, str2 and str3,
 * and parseResponse turns the reply into a PaymentAuthResult. When the server marks the purchase
 * authentic, its token is acknowledged through AuthState's billing client, with a
 * SplashUpdateSubscriber as the acknowledgement listener. The result then reaches the callback on
 * the main thread.
 */
package payment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.bean.pay.PaymentAuthResult;
import com.ralsadex.waterfall.overseas.bean.pay.PurchaseAuthRequest;

import app.http.HttpClientUtils;
import callbacks.FailureRunnable;
import com.ralsadex.database.impl.file.SplashUpdateSubscriber;
import config.UrlConfig;
import contract.ResultCallback;
import util.TaskExecutor;

import java.util.Objects;

public final class PurchaseAuthTask implements Runnable {
    public final ResultCallback callback;
    public final PaymentDataSource dataSource;
    public final PayInfo payInfo;
    public final Purchase purchase;
    public final SkuDetails skuDetails;
    public final String str1;
    public final String str2;
    public final String str3;

    public PurchaseAuthTask(PaymentDataSource paymentDataSource, Purchase purchase, PayInfo payInfo, SkuDetails skuDetails, String str, String str2, String str3, ResultCallback resultCallback) {
        this.dataSource = paymentDataSource;
        this.purchase = purchase;
        this.payInfo = payInfo;
        this.skuDetails = skuDetails;
        this.str1 = str;
        this.str2 = str2;
        this.str3 = str3;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PaymentDataSource paymentDataSource = this.dataSource;
        Purchase purchase = this.purchase;
        PayInfo payInfo = this.payInfo;
        SkuDetails skuDetails = this.skuDetails;
        String str = this.str1;
        String str2 = this.str2;
        String str3 = this.str3;
        ResultCallback resultCallback = this.callback;
        if (paymentDataSource == null) {
            throw null;
        } else {
            PaymentDataManager instance = PaymentDataManager.getInstance();
            // Requires a user stored by the login check; otherwise this throws before the request
            // is sent.
            String userId = paymentDataSource.userInfo.getUserId();
            if (instance == null) {
                throw null;
            }
            PaymentAuthResult paymentAuthResult = (PaymentAuthResult) instance.parseResponse(PaymentAuthResult.class, HttpClientUtils.executePost(UrlConfig.syncOrderUrl, new PurchaseAuthRequest(purchase, str, skuDetails, userId, payInfo.getPayType(), str2, str3)));
            if (paymentAuthResult != null) {
                if (paymentAuthResult.isAuthenticSuccess()) {
                    // Called for its side effect of creating the singleton, so AuthState.instance
                    // is set when it is read below.
                    AuthState.getInstance(LauncherApp.getInstance().application);
                    if (AuthState.instance == null) {
                        throw null;
                    }
                    // The acknowledgement is asynchronous, so the callback below may run before it
                    // completes.
                    AuthState.instance.billingClient.acknowledgePurchase(com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new SplashUpdateSubscriber(AuthState.instance, purchase));
                }
                // Any parsed result reaches the callback through onSuccess, also one that is not
                // authentic. Callers must check isAuthenticSuccess themselves.
                TaskExecutor.executeOnMain(new TaskRunnable(resultCallback, paymentAuthResult, 0));
                return;
            }
            // A null result, from no response, a failed status or an empty body, goes to
            // FailureRunnable on the main thread; requireNonNull makes a null callback throw here
            // instead.
            Objects.requireNonNull(resultCallback);
            TaskExecutor.executeOnMain(new FailureRunnable(resultCallback, 1));
        }
    }
}
