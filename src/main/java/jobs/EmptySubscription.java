package jobs;

/** A subscription with nothing to cancel (the no-op sink). */
public final class EmptySubscription implements Subscription {
    public final Object owner;

    public EmptySubscription(Object owner) {
        this.owner = owner;
    }

    @Override
    public void cancel() {
    }
}
