/*
 * Delivers one purchase outcome on the main thread and then unregisters the listener that produced
 * it, which makes each PurchaseDataListener one-shot.
 */
package payment;

import android.app.Application;

import contract.ResultCallback;
import id.Logger;

import java.util.List;

public final class PurchaseCallbackRunnable implements Runnable {

    public final PurchaseDataListener listener;
    public final ResultCallback callback;
    public final Application application;
    public final List purchases;

    public PurchaseCallbackRunnable(PurchaseDataListener purchaseDataListener, ResultCallback resultCallback, List list, Application application) {
        this.listener = purchaseDataListener;
        this.callback = resultCallback;
        this.purchases = list;
        this.application = application;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PurchaseDataListener purchaseDataListener = this.listener;
        ResultCallback callback = this.callback;
        List purchases = this.purchases;
        Application application = this.application;
        if (purchaseDataListener == null) {
            throw null;
        } else {
            if (callback != null) {
                // purchases is null when the purchase was cancelled or failed, so the callback has
                // to accept a null list. A null callback skips delivery, but the removal below
                // still happens.
                callback.onSuccess(purchases);
            }
            try {
                // Exceptions from getting AuthState or from the removal are logged and swallowed,
                // so they do not escape on the main thread.
                AuthState.getInstance(application).removeListener(purchaseDataListener);
            } catch (Exception e) {
                Logger.log("PaymentDataManager", "pay error: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
