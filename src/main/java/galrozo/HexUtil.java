package galrozo;

/** Hex digits: the value of one hex character. */
public final class HexUtil {
    private HexUtil() {
    }

    public static int toDigit(char c) {
        int digit = Character.digit(c, 16);
        if (digit < 0) {
            throw new IllegalArgumentException("not a hex digit: " + c);
        }
        return digit;
    }
}
