package payment;

/**
 * The one SKU query that AuthState waits to answer.
 */
public interface TrackUtils {
}
