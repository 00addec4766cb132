/*
 * Records an order locally and starts the store purchase for it. run reads the user id that the
 * login check stored and inserts an OrderInfo row unless one with the same orderId exists. It then
 * registers a PurchaseDataListener on AuthState so the purchase outcome reaches the callback.
 * Finally it launches the billing flow with the user id as account id and a composite profile id.
 * The user info must be set before this runs.
 */
package payment;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.ralsadex.waterfall.overseas.LauncherApp;
import com.ralsadex.waterfall.overseas.bean.pay.PayInfo;

import contract.ResultCallback;
import database.OrderDbHelper;
import order.OrderDbUtils;
import id.Logger;

import java.util.HashMap;

public final class OrderCreateTask implements Runnable {
    public final Activity activity;
    public final ResultCallback callback;
    public final PaymentDataSource dataSource;
    public final PayInfo payInfo;
    public final SkuDetails skuDetails;
    public final String orderId;
    public final String videoId;
    public final String videoName;
    public final String category;

    public OrderCreateTask(PaymentDataSource paymentDataSource, Activity activity, SkuDetails skuDetails, String orderId, PayInfo payInfo, String videoId, String videoName, String category, ResultCallback resultCallback) {
        this.dataSource = paymentDataSource;
        this.activity = activity;
        this.skuDetails = skuDetails;
        this.orderId = orderId;
        this.payInfo = payInfo;
        this.videoId = videoId;
        this.videoName = videoName;
        this.category = category;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PaymentDataSource paymentDataSource = this.dataSource;
        Activity activity = this.activity;
        SkuDetails skuDetails = this.skuDetails;
        String orderId = this.orderId;
        PayInfo payInfo = this.payInfo;
        String videoId = this.videoId;
        String videoName = this.videoName;
        String category = this.category;
        ResultCallback resultCallback = this.callback;
        if (paymentDataSource == null) {
            throw null;
        } else {
            PaymentDataManager instance = PaymentDataManager.getInstance();
            // Throws NullPointerException if the login check has not stored a user yet.
            String userId = paymentDataSource.userInfo.getUserId();
            if (instance == null) {
                throw null;
            }
            Application application = activity.getApplication();
            int payType = payInfo.getPayType();
            boolean orderExists = false;
            // A null cursor counts as no existing row, so the row is inserted.
            Cursor query = OrderDbUtils.query(LauncherApp.getInstance().application, "OrderInfo", "orderId=?", new String[]{orderId}, null);
            if (query != null) {
                int count = query.getCount();
                query.close();
                if (count > 0) {
                    orderExists = true;
                }
            }
            // An existing row is kept unchanged, and the billing flow is still launched for it.
            if (orderExists) {
                Logger.log("PaymentDataManager", "There already exist an same order");
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("orderId", orderId);
                contentValues.put("videoId", videoId);
                contentValues.put("videoName", videoName);
                contentValues.put("category", category);
                // New rows start unpaid; the two consume flags are always 0 here because
                // orderExists is false in this branch.
                contentValues.put("paid", 0);
                contentValues.put("consumeReportState", Integer.valueOf(orderExists ? 1 : 0));
                contentValues.put("consume", Integer.valueOf(orderExists ? 1 : 0));
                contentValues.put("payType", Integer.valueOf(payType));
                contentValues.put("TU_ID", userId);
                OrderDbUtils.insert("OrderInfo", contentValues, OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase());
            }
            // Registered before launchBillingFlow so that the onPurchasesUpdated result for this
            // flow has a listener to reach; the listener removes itself after one delivery or
            // error.
            PurchaseDataListener purchaseDataListener = new PurchaseDataListener(resultCallback, application);
            AuthState authState = AuthState.getInstance(activity.getApplication());
            authState.addListener(purchaseDataListener);
            if (authState == null) {
                throw null;
            }
            HashMap hashMap = AuthState.payTypeIds;
            Integer num = (Integer) hashMap.get(category);
            if (num == null) {
                num = -1;
            }

            // Fields are joined with underscores: order "A1", pay type 3, price "$1.99", video
            // "v9" and category "Movies" give "A1_3_$1.99_v9_2". A category missing from the map,
            // or a null one, gives a final -1.
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setObfuscatedAccountId(userId).setObfuscatedProfileId(orderId + "_" + payInfo.getPayType() + "_" + skuDetails.getPrice() + "_" + payInfo.getVideoId() + "_" + num).build();
            authState.billingClient.launchBillingFlow(activity, billingFlowParams);
        }
    }
}
