/*
 * Retry action that shows a saved purchase list again through the activity's presenter.
 */
package payment;

import com.ralsadex.waterfall.overseas.pay.PaymentActivity;

import java.util.List;

public final class OrderLoadTask implements RetryTask {

    public final PaymentActivity activity;
    public final List purchases;

    public OrderLoadTask(PaymentActivity paymentActivity, List list) {
        this.activity = paymentActivity;
        this.purchases = list;
    }

    @Override
    public final void retry() {
        PaymentActivity paymentActivity = this.activity;
        PaymentPresenter presenter = (PaymentPresenter) paymentActivity.presenter;
        // The result is discarded, but the call still throws if the activity has no pay info.
        paymentActivity.payInfo.getVideoId();
        presenter.showPurchases(this.purchases);
    }
}
