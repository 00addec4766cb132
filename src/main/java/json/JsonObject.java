package json;

import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object: its members by name. */
public final class JsonObject extends JsonElement {
    public final Map<String, JsonElement> content = new LinkedHashMap<>();
}
