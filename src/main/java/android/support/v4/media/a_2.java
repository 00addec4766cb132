package android.support.v4.media;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
