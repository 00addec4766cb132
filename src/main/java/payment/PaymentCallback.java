/*
 * Receives the SKU query result from PaymentDataManager.querySkuDetails and hands one SkuDetails,
 * or null on failure, to the payment activity. A presenter without a view drops the result, and
 * the view is cast to PaymentActivity.
 */
package payment;

import com.android.billingclient.api.SkuDetails;
import com.ralsadex.waterfall.overseas.pay.PaymentActivity;

import java.util.List;

import contract.PaymentView;
import contract.ResultCallback;

public final class PaymentCallback implements ResultCallback {

    public final PaymentPresenter presenter;

    public PaymentCallback(PaymentPresenter paymentPresenter) {
        this.presenter = paymentPresenter;
    }

    @Override
    public final void onSuccess(Object result) {
        PaymentPresenter presenter = this.presenter;
        List<SkuDetails> list = (List) result;
        PaymentView paymentView = presenter.view;
        if (paymentView != null) {
            // Only the first SKU is used. An empty list is reported as a failure (null SkuDetails)
            // and a null list throws NullPointerException.
            SkuDetails skuDetails = list.isEmpty() ? null : (SkuDetails) list.get(0);
            ((PaymentActivity) paymentView).onSkuDetailsLoaded(skuDetails);
        }
    }

    @Override
    public final void onFailure() {
        PaymentPresenter presenter = this.presenter;
        PaymentView paymentView = presenter.view;
        if (paymentView != null) {
            ((PaymentActivity) paymentView).onSkuDetailsLoaded(null);
        }
    }
}
