package pg;

/**
 * Wraps a not-final job state stored as a completion value.
 */
public final class b1_2 {
    public final a1_2 a;

    public b1_2(a1_2 state) {
        this.a = state;
    }
}
