package pg;

/**
 * A job state that is not final yet.
 */
public interface a1_2 {
    boolean isActive();
}
