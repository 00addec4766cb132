package payment;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;
import com.ralsadex.waterfall.overseas.bean.pay.PaymentAuthResult;
import com.ralsadex.waterfall.overseas.bean.pay.PaymentOrderDetail;
import com.ralsadex.waterfall.overseas.pay.PaymentActivity;

import java.util.List;

import contract.PaymentView;
import contract.ResultCallback;
import mvp.BasePresenter;
import util.TaskExecutor;

/**
 * Runs the payment steps for PaymentActivity: order on the pay server, billing flow, purchase sync.
 * Each step needs the signed-in user; without one the screen hears a failed step.
 */
public final class PaymentPresenter extends BasePresenter {
    public final PaymentView view;
    public final PaymentDataSource dataSource = new PaymentDataSource();

    public PaymentPresenter(PaymentView view) {
        this.view = view;
    }

    /** Creates the order of the first product on the pay server. */
    public final void queryOrder(List<String> productIds) {
        ResultCallback<PaymentOrderDetail> callback = new ResultCallback<PaymentOrderDetail>() {
            @Override
            public void onSuccess(PaymentOrderDetail result) {
                ((PaymentActivity) view).onOrderDetailLoaded(result);
            }

            @Override
            public void onFailure() {
                ((PaymentActivity) view).onOrderDetailLoaded(null);
            }
        };
        dataSource.checkLogin(new OrderDetailStarter(dataSource, productIds.get(0), callback), () -> TaskExecutor.executeOnMain(callback::onFailure));
    }

    /** Retry of a failed order: the same products are ordered again. */
    public final void showPurchases(List<String> productIds) {
        queryOrder(productIds);
    }

    /** Stores the order and starts the store's billing flow for it. */
    public final void launchBilling(Activity activity, SkuDetails skuDetails, String orderId, PayInfo payInfo, String videoId, String videoName, String category) {
        ResultCallback<List<Purchase>> callback = new ResultCallback<List<Purchase>>() {
            @Override
            public void onSuccess(List<Purchase> result) {
                ((PaymentActivity) view).onPurchasesUpdated(result);
            }

            @Override
            public void onFailure() {
                ((PaymentActivity) view).onPurchasesUpdated(null);
            }
        };
        TaskExecutor.execute(new OrderCreateTask(dataSource, activity, skuDetails, orderId, payInfo, videoId, videoName, category, callback));
    }

    /** Syncs the purchase of the order with the pay server, which verifies it. */
    public final void bindOrder(Purchase purchase, PayInfo payInfo, SkuDetails skuDetails, String orderId, String videoName, String category) {
        ResultCallback<PaymentAuthResult> callback = new ResultCallback<PaymentAuthResult>() {
            @Override
            public void onSuccess(PaymentAuthResult result) {
                ((PaymentActivity) view).onPurchaseAuthResult(result);
            }

            @Override
            public void onFailure() {
                ((PaymentActivity) view).onPurchaseAuthResult(null);
            }
        };
        dataSource.checkLogin(new PurchaseAuthStarter(dataSource, purchase, payInfo, skuDetails, orderId, videoName, category, callback), () -> TaskExecutor.executeOnMain(callback::onFailure));
    }

    /** Retry of a failed verification: the purchase of the same order is synced again. */
    public final void createOrder(Purchase purchase, PayInfo payInfo, SkuDetails skuDetails, String orderId, String videoName, String category) {
        bindOrder(purchase, payInfo, skuDetails, orderId, videoName, category);
    }
}
