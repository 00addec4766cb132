package component;

import ad.spi.ComponentRegistry;

import com.ralsadex.component.arch.core.IComponent;

/** A component class to create at the start, with the registration it comes from. */
public final class ComponentInfo {
    public final ComponentRegistry registry;
    public final String className;
    public IComponent instance;

    public ComponentInfo(ComponentRegistry registry, String className) {
        this.registry = registry;
        this.className = className;
    }
}
