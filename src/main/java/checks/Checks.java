package checks;

/** Argument and state checks. */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
