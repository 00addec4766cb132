package markers;

/**
 * Marks the extra parameter of a synthetic constructor so that it differs from the public one.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
