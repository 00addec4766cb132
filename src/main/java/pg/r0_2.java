package pg;

/**
 * The state of a job that has no handlers yet, active or not.
 */
public final class r0_2 implements a1_2 {
    private final boolean active;

    public r0_2(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }
}
