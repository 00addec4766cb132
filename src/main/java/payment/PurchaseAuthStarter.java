/*
 * Moves a purchase verification onto the executor: run builds a PurchaseAuthTask from the same
 * eight values and submits it.
 */
package payment;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import contract.ResultCallback;
import util.TaskExecutor;

public final class PurchaseAuthStarter implements Runnable {
    public final ResultCallback callback;
    public final PaymentDataSource dataSource;
    public final PayInfo payInfo;
    public final Purchase purchase;
    public final SkuDetails skuDetails;
    /**
     * Passed to PurchaseAuthRequest as its second argument, right after the purchase.
     */
    public final String str1;
    /**
     * str2 and str3 go to PurchaseAuthRequest after the pay type, in that order.
     */
    public final String str2;
    public final String str3;

    public PurchaseAuthStarter(PaymentDataSource paymentDataSource, Purchase purchase, PayInfo payInfo, SkuDetails skuDetails, String str, String str2, String str3, ResultCallback resultCallback) {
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
        // dataSource is only checked for null here; PurchaseAuthTask reads the user from it later.
        if (paymentDataSource == null) {
            throw null;
        } else {
            TaskExecutor.execute(new PurchaseAuthTask(paymentDataSource, purchase, payInfo, skuDetails, str, str2, str3, resultCallback));
        }
    }
}
