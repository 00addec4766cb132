package text;

/** Parses a decimal int, or gives null. */
public final class IntParser {
    private IntParser() {
    }

    public static Integer toIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
