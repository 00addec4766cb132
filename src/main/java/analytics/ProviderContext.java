package analytics;

/** The context a {@code Provider} reads its value in. */
public final class ProviderContext {
}
