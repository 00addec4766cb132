/*
 * Serves two roles: as a container factory it gathers every registered AgentPublisher.VersionEntry
 * into a new AgentPublisher, and as a provider it returns the component feature's flag value.
 */
package app.analytics;

import components.Container;
import components.InstanceFactory;
import core.ComponentFeature;
import useragent.AgentPublisher;

import java.util.Set;

public final class ComponentFactory implements Provider, InstanceFactory {

    public static final ComponentFactory INSTANCE = new ComponentFactory();
    public static final ComponentFactory LEGACY_INSTANCE = new ComponentFactory();


    @Override
    public Object create(Container cont) {
        // The entries come back as a Set, so equal entries appear once, and the set may be empty.
        Set entries = cont.getAll(AgentPublisher.VersionEntry.class);
        return new AgentPublisher(entries);
    }

    @Override
    public Object get() {
        // reading the field makes sure the flag definitions are initialised
        FlagContext context = Flags.context;
        return ComponentFeature.instance.getFlags().getValue();
    }
}
