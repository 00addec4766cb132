package component;

import task.registry.SpiRegistry;

/** How one module reaches another: the component the start created for an API. */
public final class ComponentLoader<T> {
    private final Class<T> api;

    private ComponentLoader(Class<T> api) {
        this.api = api;
    }

    public static <T> ComponentLoader<T> load(Class<T> api) {
        return new ComponentLoader<>(api);
    }

    /** The created component that implements the API, or null. */
    public T get() {
        for (ComponentInfo info : SpiRegistry.components.values()) {
            if (api.isInstance(info.instance)) {
                return api.cast(info.instance);
            }
        }
        return null;
    }
}
