/*
 * Keeps one billing client for the app and turns its callbacks into calls on the payment code.
 * getInstance builds the client and starts its connection, and onBillingSetupFinished sets the
 * initialized flag that querySkuDetails waits on. A SKU query stores its callback holder in
 * pendingCallback, and onSkuDetailsResponse answers it on the main thread and clears it. Purchase
 * results from onPurchasesUpdated go to every registered PurchaseListener, which OrderCreateTask
 * adds before each billing flow.
 */
package payment;

import android.app.Application;
import logging.LogHelper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import contract.ResultCallback;
import id.Logger;
import util.TaskExecutor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AuthState implements com.android.billingclient.api.PurchasesUpdatedListener, com.android.billingclient.api.BillingClientStateListener, com.android.billingclient.api.SkuDetailsResponseListener {
    public static volatile AuthState instance;
    /**
     * Maps a content category name to the number placed last in the profile id that
     * OrderCreateTask builds for the billing flow; a category not in the map becomes -1 there.
     */
    public static HashMap<String, Integer> payTypeIds;
    /**
     * Becomes true on the first setup callback and is not reset anywhere in this class, not even
     * on disconnect.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop is running;
     * each loop walks a snapshot.
     */
    public CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds a single SKU query callback; a newer querySkuDetails call overwrites it, and the next
     * ok or error response runs whichever holder is stored at that moment and then clears it.
     */
    public TrackUtils pendingCallback;
    public BillingClient billingClient;

    static {
        HashMap<String, Integer> hashMap = new HashMap<>();
        payTypeIds = hashMap;

        hashMap.put("Live", 1);
        hashMap.put("Movies", 2);
        hashMap.put("TV Series", 3);
        hashMap.put("TV Variety Show", 4);
        hashMap.put("Trailer", 5);
        hashMap.put("Short Film", 6);
        hashMap.put("Music Video", 7);
        hashMap.put("Music Audio", 8);
        hashMap.put("Videos", 9);
        hashMap.put("Game App", 10);
        hashMap.put("Podcast", 11);
        hashMap.put("Short Video", 12);
        hashMap.put("Clip Collection", 13);
    }

    /**
     * Lazily creates the single instance under the class lock, with its billing client connecting
     * to the store.
     */
    public static AuthState getInstance(Application app) {
        if (instance == null) {
            synchronized (AuthState.class) {
                if (instance == null) {
                    AuthState authState = new AuthState();
                    // The same object is the purchases listener here and the state listener in
                    // startConnection, and it is also passed to querySkuDetailsAsync, so all
                    // billing callbacks land on this singleton.
                    authState.billingClient = BillingClient.newBuilder(app).setListener(authState).enablePendingPurchases().build();
                    instance = authState;
                    // The connection starts after the instance is published, so other callers can
                    // get the instance while initialized is still false; querySkuDetails waits for
                    // the flag.
                    authState.billingClient.startConnection(authState);
                }
            }
        }
        return instance;
    }

    public final void notifyPurchases(List<Purchase> purchases) {
        // Every listener gets the same list, which is null when the billing result failed or
        // carried no purchases.
        if (!listeners.isEmpty()) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((PurchaseListener) it.next()).onPurchased(purchases);
            }
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Logger.log("GooglePayHelper", "Billing service disconnect");
    }

    @Override
    public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        Logger.log("GooglePayHelper", "onBillingSetupFinished : " + billingResult.getResponseCode());
        // The flag is set whatever the response code is, so a failed setup also releases
        // querySkuDetails.
        initialized.set(true);
        if (PaymentDataManager.getInstance() == null) throw null;
        TaskExecutor.execute(NoOpRunnable.INSTANCE);
    }

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult == null) {
            Log.wtf("GooglePayHelper", "onPurchasesUpdated: null BillingResult");
            return;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d("GooglePayHelper", String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage) + "  purchases:" + purchases);
        // Code 0 is OK: listeners get the list, or null when none came, and the method returns
        // without calling onPurchaseError.
        if (responseCode == 0) {
            if (purchases == null) {
                Logger.log("GooglePayHelper", "onPurchasesUpdated: null purchase list");
                notifyPurchases(null);
            } else {
                notifyPurchases(purchases);
            }
            return;
        } else if (responseCode == 1) {
            Log.i("GooglePayHelper", "onPurchasesUpdated: User canceled the purchase");
            notifyPurchases(null);
        } else if (responseCode == 5) {
            Log.e("GooglePayHelper", "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
            notifyPurchases(null);
        } else if (responseCode == 6) {
            Log.i("GooglePayHelper", "onPurchasesUpdated: Error occurs,maybe network issue or payment not support in the country");
            notifyPurchases(null);
        } else if (responseCode == 7) {
            Log.i("GooglePayHelper", "onPurchasesUpdated: The user already owns this item");
        }
        // Reached for every non-zero code. For 1, 5 and 6 each listener already got
        // onPurchased(null) and now also gets onPurchaseError; for 7 and any other code it gets
        // only onPurchaseError. A PurchaseDataListener that receives both posts its
        // onSuccess(null) to the main thread and is removed at once by onPurchaseError.
        if (!listeners.isEmpty()) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((PurchaseListener) it.next()).onPurchaseError(debugMessage);
            }
        }
    }

    @Override
    public final void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetails) {
        int responseCode = billingResult.getResponseCode();
        // Codes -1 and 2 to 6 are disconnect, unavailable and error results, and they fail the
        // pending callback. Code 1 and unlisted codes only log and leave pendingCallback set for a
        // later response.
        switch (responseCode) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                LogHelper.logWithCode("query sku error :", responseCode, "GooglePayHelper");
                TrackUtils trackUtils = pendingCallback;
                if (trackUtils != null) {
                    SkuCallbackHolder skuCallbackHolder = (SkuCallbackHolder) trackUtils;
                    String debugMessage = billingResult.getDebugMessage();
                    if (skuCallbackHolder == null) {
                        throw null;
                    }
                    Logger.log("PaymentDataManager", "querySkuDetail error:" + debugMessage);
                    ResultCallback resultCallback = skuCallbackHolder.callback;
                    // The failure runs on the main thread, and the holder is cleared so a later
                    // response cannot call it again.
                    TaskExecutor.executeOnMain(resultCallback::onFailure);
                    pendingCallback = null;
                    return;
                }
                return;
            case 0:
                Logger.log("GooglePayHelper", "query sku ok ");
                TrackUtils trackUtils2 = pendingCallback;
                if (trackUtils2 != null) {
                    ResultCallback resultCallback2 = ((SkuCallbackHolder) trackUtils2).callback;
                    TaskExecutor.executeOnMain(() -> resultCallback2.onSuccess(skuDetails));
                    pendingCallback = null;
                    return;
                }
                return;
            case 1:
                Logger.log("GooglePayHelper", "query sku,user canceled.");
                return;
            default:
                Log.wtf("GooglePayHelper", "onSkuDetailsResponse: " + responseCode + " " + billingResult.getDebugMessage());
                return;
        }
    }

    public final void querySkuDetails(List<String> productIds, TrackUtils pendingCallback, String productType) {
        Log.d("GooglePayHelper", "querySkuDetails type:" + productType);
        // Loops without sleeping until onBillingSetupFinished sets the flag, holding the calling
        // thread; the setup callback has to arrive on another thread for the loop to end.
        while (!initialized.get()) {
            Log.d("GooglePayHelper", "wait init ...");
        }
        // Stored before the async query starts, so the response finds this holder when it arrives.
        this.pendingCallback = pendingCallback;
        SkuDetailsParams params = com.android.billingclient.api.SkuDetailsParams.newBuilder().setType(productType).setSkusList(productIds).build();
        Logger.log("GooglePayHelper", "querySkuDetailsAsync");
        billingClient.querySkuDetailsAsync(params, this);
    }

    public final void addListener(PurchaseListener purchaseListener) {
        // Each call adds an entry, so a listener added twice receives every notification twice.
        listeners.add(purchaseListener);
    }

    public final void removeListener(PurchaseListener purchaseListener) {
        listeners.remove(purchaseListener);
    }
}
