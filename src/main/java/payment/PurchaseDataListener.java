/*
 * Bridges AuthState purchase notifications to one ResultCallback for a single billing flow. A
 * purchase list, possibly null, is posted to the main thread, where PurchaseCallbackRunnable calls
 * the callback and removes this listener. An error logs the message and removes the listener at
 * once, without calling the callback.
 */
package payment;

import android.app.Application;

import com.android.billingclient.api.Purchase;

import contract.ResultCallback;
import logging.MessageLogger;
import util.TaskExecutor;

import java.util.List;

public final class PurchaseDataListener implements PurchaseListener {
    public final Application application;
    public final ResultCallback callback;

    public PurchaseDataListener(ResultCallback resultCallback, Application application) {
        this.callback = resultCallback;
        this.application = application;
    }

    @Override
    public final void onPurchased(List<Purchase> purchases) {
        ResultCallback resultCallback = this.callback;
        Application application = this.application;
        TaskExecutor.executeOnMain(new PurchaseCallbackRunnable(this, resultCallback, purchases, application));
    }

    @Override
    public final void onPurchaseError(String message) {
        MessageLogger.log("onPurchaseError: ", message, "PaymentDataManager");
        AuthState.getInstance(this.application).removeListener(this);
    }
}
