package ad.spi;

import com.ralsadex.component.arch.core.IComponent;

import java.util.HashMap;
import java.util.Map;

/** One registered component: its API name, version (the registry key), aliases (dependencies) and classes. */
public class ComponentRegistry {
    public String name;
    public String version;
    public String[] aliases;
    /** Target class name to implementation class. */
    public final Map<String, Class<?>> classParams = new HashMap<>();
    /** The module settings handed to attach. */
    public final Map<String, String> stringParams = new HashMap<>();
    /** The created component, set once the start has created it. */
    public IComponent component;

    public ComponentRegistry(String name, String version, String[] aliases) {
        this.name = name;
        this.version = version;
        this.aliases = aliases;
    }
}
