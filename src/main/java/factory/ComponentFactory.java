package factory;

import component.ComponentInfo;

import java.util.concurrent.ConcurrentHashMap;

/** Creates the registered component classes through their no-argument constructors. */
public final class ComponentFactory {
    private static final ConcurrentHashMap<Class<?>, ComponentInfo> registered = new ConcurrentHashMap<>();
    private final Class<?> componentClass;

    private ComponentFactory(Class<?> componentClass) {
        this.componentClass = componentClass;
    }

    public static void register(Class<?> componentClass, ComponentInfo info) {
        registered.put(componentClass, info);
    }

    public static ComponentFactory of(Class<?> componentClass) {
        if (!registered.containsKey(componentClass)) {
            throw new IllegalStateException("not registered: " + componentClass.getName());
        }
        return new ComponentFactory(componentClass);
    }

    public Object create() throws ReflectiveOperationException {
        return componentClass.getDeclaredConstructor().newInstance();
    }
}
