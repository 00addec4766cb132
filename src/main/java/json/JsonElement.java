package json;

/** A parsed JSON value. */
public abstract class JsonElement {
}
