package bi.com.tcl.bi;

/** Appends a value, a closing character and the label of the next field to a toString builder. */
public final class TextAppender {
    private TextAppender() {
    }

    public static StringBuilder append(StringBuilder builder, String value, char close, String nextLabel) {
        return builder.append(value).append(close).append(nextLabel);
    }
}
