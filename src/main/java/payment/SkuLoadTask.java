/*
 * Retry action that queries SKU details again for the saved product ids. It uses the activity's
 * current pay type to pick the product kind and shows the result through a PaymentCallback on the
 * presenter.
 */
package payment;

import com.ralsadex.waterfall.overseas.pay.PaymentActivity;

import java.util.List;
import java.util.Objects;

public final class SkuLoadTask implements RetryTask {

    public final PaymentActivity activity;
    public final List productIds;

    public SkuLoadTask(PaymentActivity paymentActivity, List list) {
        this.activity = paymentActivity;
        this.productIds = list;
    }

    @Override
    public final void retry() {
        PaymentActivity paymentActivity = this.activity;
        List list = this.productIds;
        PaymentPresenter presenter = (PaymentPresenter) paymentActivity.presenter;
        int payType = paymentActivity.payInfo.getPayType();
        PaymentDataSource dataSource = presenter.dataSource;
        PaymentCallback callback = new PaymentCallback(presenter);
        // Only checks that the presenter has a data source; the query itself does not use it.
        Objects.requireNonNull(dataSource);
        PaymentDataManager.getInstance().querySkuDetails(list, payType, callback);
    }
}
