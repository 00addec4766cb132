/*
 * Asks the server to create an order for a product and returns the parsed order detail through the
 * callback on the main thread. The request carries the product id, the template id currently held
 * by ActionFlags and the logged-in user's id. PaymentDataManager.parseResponse turns the POST
 * response into a PaymentOrderDetail, or into null.
 */
package payment;

import com.ralsadex.waterfall.overseas.bean.pay.PaymentOrderDetail;
import com.ralsadex.waterfall.overseas.bean.pay.PaymentOrderInfoRequest;
import config2.ActionFlags;

import androidx.core.location.DetailRunnable;
import app.http.HttpClientUtils;
import callbacks.FailureRunnable;
import config.UrlConfig;
import contract.ResultCallback;
import id.Logger;
import util.TaskExecutor;

import java.util.Objects;

public final class OrderDetailTask implements Runnable {
    public final ResultCallback callback;
    public final PaymentDataSource dataSource;
    public final String productId;

    public OrderDetailTask(PaymentDataSource paymentDataSource, String productId, ResultCallback resultCallback) {
        this.dataSource = paymentDataSource;
        this.productId = productId;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PaymentDataSource paymentDataSource = this.dataSource;
        String productId = this.productId;
        ResultCallback resultCallback = this.callback;
        if (paymentDataSource == null) {
            throw null;
        } else {
            PaymentDataManager instance = PaymentDataManager.getInstance();
            // Requires a user stored by the login check; otherwise this throws
            // NullPointerException before any request is made.
            String userId = paymentDataSource.userInfo.getUserId();
            if (instance == null) {
                throw null;
            }
            PaymentOrderInfoRequest paymentOrderInfoRequest = new PaymentOrderInfoRequest();
            paymentOrderInfoRequest.setProductId(productId);
            Logger.log("PaymentDataManager", "pay get currentTemplateId" + ActionFlags.getInstance().templateId);
            paymentOrderInfoRequest.setTemplateId(String.valueOf(ActionFlags.getInstance().templateId));
            paymentOrderInfoRequest.setUserId(userId);
            PaymentOrderDetail paymentOrderDetail = (PaymentOrderDetail) instance.parseResponse(PaymentOrderDetail.class, HttpClientUtils.executePost(UrlConfig.createOrderUrl, paymentOrderInfoRequest));
            // A null detail covers no response, a failed status, a missing or empty body and
            // anything else parseResponse maps to null; all of these go to FailureRunnable
            // instead.
            if (paymentOrderDetail != null) {
                TaskExecutor.executeOnMain(new DetailRunnable(resultCallback, paymentOrderDetail, 1));
            } else {
                Objects.requireNonNull(resultCallback);
                TaskExecutor.executeOnMain(new FailureRunnable(resultCallback, 1));
            }
        }
    }
}
