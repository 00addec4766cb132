package vg;

/**
 * A named marker object of the coroutine helpers (COMPLETING_ALREADY, LOCKED ...).
 */
public final class s_2 {
    public final String symbol;

    public s_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
