package payment;

/**
 * The step that the payment screen's Retry button runs again.
 */
public interface RetryTask {
    void retry();

    default void execute() {
        retry();
    }
}
