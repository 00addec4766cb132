/*
 * Process-wide helper for payment data. It parses server responses, routes SKU queries to
 * AuthState by pay type, and updates or deletes the local OrderInfo row for an order id. The
 * worker-thread parseResponse is used by the order and purchase tasks, and the database methods
 * act on rows that OrderCreateTask inserts.
 */
package payment;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.android.billingclient.api.SkuDetails;
import com.ralsadex.waterfall.overseas.LauncherApp;

import logging.LogHelper;
import contract.ResultCallback;
import database.OrderDbHelper;
import helper.JsonParser;
import order.OrderDbUtils;
import id.Logger;
import util.TaskExecutor;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

public final class PaymentDataManager {
    public static PaymentDataManager instance;

    public static PaymentDataManager getInstance() {
        if (instance == null) {
            synchronized (PaymentDataManager.class) {
                if (instance == null) {
                    instance = new PaymentDataManager();
                }
            }
        }
        return instance;
    }

    @WorkerThread
    public final <T> T parseResponse(Class<T> cls, Response response) {
        String str = null;
        // Only a successful response with a body is read; its text is logged and then parsed.
        if (response != null && response.isSuccessful() && response.body() != null) {
            try {
                str = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Logger.log("PaymentDataManager", "getDataFromResponse onResponse:" + str);
            // A body that failed to read leaves str null, which counts as empty and yields null.
            if (!TextUtils.isEmpty(str)) {
                return JsonParser.fromJson(str, cls);
            }
        }
        if (response != null && !response.isSuccessful() && response.body() != null) {
            response.body().close();
        }
        return null;
    }

    public final void querySkuDetails(List<String> list, int payType, ResultCallback<List<SkuDetails>> resultCallback) {
        AuthState authState = AuthState.getInstance(LauncherApp.getInstance().application);
        SkuCallbackHolder skuCallbackHolder = new SkuCallbackHolder(resultCallback);
        // Pay types 1 and 2 query one-time products, and 3 and 4 query subscriptions; for example,
        // pay type 3 sends type "subs". Any other value fails the callback on the main thread
        // without contacting the billing client.
        if (payType == 1 || payType == 2) {
            authState.querySkuDetails(list, skuCallbackHolder, "inapp");
        } else if (payType == 3 || payType == 4) {
            authState.querySkuDetails(list, skuCallbackHolder, "subs");
        } else {
            TaskExecutor.executeOnMain(resultCallback::onFailure);
        }
    }

    /**
     * Drops the local row of an order whose purchase has been handed to the server.
     */
    public final void deleteOrder(String orderId) {
        int count = OrderDbUtils.delete(LauncherApp.getInstance().application, "OrderInfo", "orderId=?", new String[]{orderId});
        Logger.log("PaymentDataManager", "delete order result : " + count);
    }

    public final void updatePaidState(String orderId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("paid", 1);
        // Logs the number of rows updated; 0 means no row had that order id.
        LogHelper.logWithCode("update paid result : ", OrderDbUtils.update("OrderInfo", contentValues, OrderDbHelper.getInstance(LauncherApp.getInstance().application).getWritableDatabase(), "orderId=?", new String[]{orderId}), "PaymentDataManager");
    }
}
