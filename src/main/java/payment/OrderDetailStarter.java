/*
 * Moves a product id and a callback onto the executor, where OrderDetailTask requests an order
 * detail from the server.
 */
package payment;

import contract.ResultCallback;
import util.TaskExecutor;

public final class OrderDetailStarter implements Runnable {
    public final ResultCallback callback;
    public final PaymentDataSource dataSource;
    public final String productId;

    public OrderDetailStarter(PaymentDataSource paymentDataSource, String productId, ResultCallback resultCallback) {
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
            // Submits rather than runs inline, so run returns at once and the network call happens
            // on the executor.
            TaskExecutor.execute(new OrderDetailTask(paymentDataSource, productId, resultCallback));
        }
    }
}
