package androidx.constraintlayout.core.parser;

/** The app's hash and text helpers: one step of a 31-based hash, and a builder started from four parts. */
public final class a_2 {
    private a_2() {
    }

    /** (result + text's hash) * multiplier, one step of hashCode over several fields. */
    public static int a(String text, int result, int multiplier) {
        return (result + (text == null ? 0 : text.hashCode())) * multiplier;
    }

    /** A builder holding the five parts in order. */
    public static StringBuilder b(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
