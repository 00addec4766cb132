package agreement;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Agreement answers kept in memory for the running home screen; MainActivity clears them when it
 * is destroyed.
 */
public final class AgreementCache {
    public static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    private AgreementCache() {
    }
}
