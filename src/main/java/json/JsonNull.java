package json;

/** The JSON null. */
public final class JsonNull extends JsonNode {
    public static final JsonNull INSTANCE = new JsonNull();

    private JsonNull() {
    }

    @Override
    public String getContent() {
        return "null";
    }
}
