package json;

/** A JSON string, number or boolean; isString tells a quoted string from the others. */
public final class JsonPrimitive extends JsonNode {
    public final boolean isString;
    private final String content;

    public JsonPrimitive(Object value, boolean isString) {
        this.content = String.valueOf(value);
        this.isString = isString;
    }

    @Override
    public String getContent() {
        return content;
    }
}
