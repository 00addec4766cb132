/*
 * One runnable for two unrelated jobs, chosen by kind, with the two objects meaning different
 * things for each kind. Kind 0 treats them as a ResultCallback and a PaymentAuthResult and calls
 * onSuccess, which is how PurchaseAuthTask posts it. Any other kind treats them as a
 * NotificationManager and its WindowsListener, and queues a POST to the user windows URL whose
 * reply goes to a NotificationHttpCallback around that listener.
 */
package payment;

import app.http.HttpClientUtils;
import app.notification.NotificationHttpCallback;
import app.notification.NotificationManager;
import config.UrlConfig;
import com.ralsadex.waterfall.overseas.bean.pay.PaymentAuthResult;
import com.ralsadex.waterfall.overseas.http.request.BaseRequest;
import contract.ResultCallback;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object object0;
    public final Object object1;

    public TaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.object0 = obj;
        this.object1 = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object object1 = this.object1;
        Object object0 = this.object0;
        switch(i) {
            case 0: {
                ((ResultCallback)object0).onSuccess(((PaymentAuthResult)object1));
                return;
            }
            default: {
                NotificationManager notificationManager = (NotificationManager)object0;
                NotificationManager.WindowsListener listener = (NotificationManager.WindowsListener)object1;
                notificationManager.getClass();
                BaseRequest baseRequest0 = new BaseRequest();
                HttpClientUtils.enqueuePost(UrlConfig.userWindowsUrl, baseRequest0, new NotificationHttpCallback(listener));
            }
        }
    }
}
