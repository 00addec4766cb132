package format;

/**
 * Puts the product name into a shared text in place of the name it was written with.
 */
public final class StringFormatter {
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
