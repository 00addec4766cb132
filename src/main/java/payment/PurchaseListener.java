package payment;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Registered with AuthState to hear the outcome of a billing flow.
 */
public interface PurchaseListener {
    void onPurchased(List<Purchase> purchases);

    void onPurchaseError(String message);
}
