package app.analytics;

/** Where the app's feature flags come from. */
public interface FlagSource {
}
