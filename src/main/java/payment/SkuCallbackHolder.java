/*
 * Carries a SKU query callback as AuthState's pendingCallback until the billing response arrives.
 */
package payment;

import contract.ResultCallback;

public final class SkuCallbackHolder implements TrackUtils {
    public final ResultCallback callback;

    public SkuCallbackHolder(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }
}
