package android.support.v4.media;

/** The app's string-builder helper: starts a builder with the given text. */
public final class e_2 {
    private e_2() {
    }

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
