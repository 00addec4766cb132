package contract;

/**
 * The screen that PaymentPresenter reports the SKU, order and purchase results to.
 */
public interface PaymentView {
}
