package jobs;

/** A running subscription that can be cancelled. */
public interface Subscription {
    void cancel();
}
