package analytics;

/** The default context the providers read their values in. */
public final class ProviderContexts {
    public static final ProviderContext DEFAULT = new ProviderContext();

    private ProviderContexts() {
    }
}
