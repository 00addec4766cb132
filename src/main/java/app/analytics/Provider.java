package app.analytics;

/** Supplies one value (a flag, a config value, a component) on each call. */
public interface Provider {
    Object get();
}
