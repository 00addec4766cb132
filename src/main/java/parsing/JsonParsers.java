package parsing;

/** Parses JSON literal text. */
public final class JsonParsers {
    private JsonParsers() {
    }

    /** true / false (any case), else null. */
    public static Boolean parseBooleanOrNull(String text) {
        if ("true".equalsIgnoreCase(text)) {
            return Boolean.TRUE;
        }
        return "false".equalsIgnoreCase(text) ? Boolean.FALSE : null;
    }
}
