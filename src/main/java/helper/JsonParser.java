package helper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Parses server JSON into beans; text that does not parse gives null.
 */
public final class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> cls) {
        return fromJson(json, cls);
    }
}
