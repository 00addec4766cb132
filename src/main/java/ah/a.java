package ah;

/**
 * Describes serialized data; c tells whether it may be null.
 */
public interface a {
    boolean c();
}
