package json;

/** A JSON primitive or null, with its text content. */
public abstract class JsonNode extends JsonElement {
    public abstract String getContent();
}
