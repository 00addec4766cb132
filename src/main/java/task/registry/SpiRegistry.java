/*
 * Holds SPI component records keyed by version string, plus the classes to create. registerAll
 * fills services through registerSpi, and collectComponents turns each record's class map into
 * ComponentInfo entries keyed by target class name. collectByInitiator walks a record and its
 * aliases to gather the matching ComponentInfo. createTask stores info.instance on the record and
 * wraps it in a LaunchTask whose TaskRunner attaches it with application. So collectComponents
 * must run first, and info.instance must be set before createTask.
 */
package task.registry;

import android.app.Application;
import android.support.v4.media.e_2;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.ads.de_2;
import com.ralsadex.component.arch.initiator.task.LaunchTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import component.ComponentInfo;

import ad.spi.ComponentRegistry;

public final class SpiRegistry {

    public static volatile SpiRegistry instance;
    /** The same registry under the name LauncherApp reads. */
    public static final SpiRegistry INSTANCE = new SpiRegistry();
    public static boolean started;
    /** The component classes to create at the start, keyed by target class name. */
    public static final Map<String, ComponentInfo> components = new ConcurrentHashMap<>();
    public static volatile boolean initialized;
    //key = version
    @VisibleForTesting
    public static ConcurrentHashMap<String, ComponentRegistry> services = new ConcurrentHashMap<>(64);
    public static volatile boolean spiReady;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    @VisibleForTesting
    public static void registerSpi(String componentName, String componentVersion, String targetCls, String klass, String[] dependencies) {
        // Empty dependencies are allowed; only the four names must be non-empty.
        if (TextUtils.isEmpty(componentName) || TextUtils.isEmpty(componentVersion) || TextUtils.isEmpty(targetCls) || TextUtils.isEmpty(klass)) {
            throw new IllegalArgumentException("register spi params contains null !");
        }

        try {
            ComponentRegistry component = new ComponentRegistry(componentName, componentVersion, dependencies);
            // putIfAbsent makes the first record for a version the lasting one. Later calls for
            // the same version overwrite its name, version and aliases but keep its class map. If
            // Class.forName fails on the first call, the record stays in services without a class.
            ComponentRegistry oldComp = services.putIfAbsent(componentVersion, component);
            if (oldComp == null) {
                Class<?> clz = Class.forName(klass);
                // Per target class, the first mapped implementation wins and later ones are
                // ignored.
                if (!component.classParams.containsKey(targetCls)) {
                    component.classParams.put(targetCls, clz);
                }
            } else {
                oldComp.name = componentName;
                oldComp.version = componentVersion;
                oldComp.aliases = dependencies;
                Class<?> clz = Class.forName(klass);
                if (!oldComp.classParams.containsKey(targetCls)) {
                    oldComp.classParams.put(targetCls, clz);
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, including a class that cannot be loaded, is caught here, so one bad
            // entry does not stop the registrations after it.
            de_2.a("b", e_2.a("register spi failed : ").append(throwable.getMessage()).toString());
        }
    }

    /**
     * The task name is the version key, and each alias becomes a dependency name, so the launcher
     * orders tasks by these same keys. The TaskRunner uses kind 0, which attaches the component.
     */
    public final LaunchTask createLaunchTask(final ComponentRegistry comp) {
        final String name = comp.version;
        final TaskRunner run = new TaskRunner(comp, 0);
        final List<String> dependencies = new LinkedList<>(Arrays.asList(comp.aliases));

        if (name.isEmpty()) {
            throw new IllegalArgumentException("'taskName' and 'run' params is necessary.");
        } else {
            return new LaunchTask(name, run, dependencies, -2);
        }
    }

    /**
     * Depth-first: the record for key comes first, then each alias found in services, recursively.
     * A record reached through two paths is added twice; collectByInitiator drops the repeats with
     * its contains check.
     */
    public final void collectDependencies(final String key, ArrayList<ComponentRegistry> dependencies) {
        final ComponentRegistry comp = services.get(key);
        if (comp != null) {
            dependencies.add(comp);
            for (final String k : comp.aliases) {
                final ComponentRegistry dCom = services.get(k);
                if(dCom != null){
                    collectDependencies(dCom.version, dependencies);
                }
            }
        }
    }
    /**
     * TaskRunner passes this to attach, so it must be assigned before any launch task runs.
     */
    public static Application application;

    /** Registers the SPI implementations and lists each registered class as a component to create. */
    public static void collectComponents() {
        registerAll();
        for (ComponentRegistry comp : services.values()) {
            for (Map.Entry<String, Class<?>> entry : comp.classParams.entrySet()) {
                // Entries are keyed by target class name, so a later record mapping the same
                // target replaces the earlier entry.
                components.put(entry.getKey(), new ComponentInfo(comp, entry.getValue().getName()));
            }
        }
    }

    /** The components of the registration keyed by the initiator name, with the ones it depends on. */
    public final void collectByInitiator(String initiatorName, ArrayList<ComponentInfo> out) {
        ArrayList<ComponentRegistry> registries = new ArrayList<>();
        collectDependencies(initiatorName, registries);
        for (ComponentRegistry comp : registries) {
            for (ComponentInfo info : components.values()) {
                // Records are matched by reference, which works because services keeps one record
                // object per version.
                if (info.registry == comp && !out.contains(info)) {
                    out.add(info);
                }
            }
        }
    }

    /** The launch task that attaches the created component. */
    public final LaunchTask createTask(ComponentInfo info) {
        // Assigned before the task is built because TaskRunner.run calls attach on this field.
        info.registry.component = info.instance;
        return createLaunchTask(info.registry);
    }
    /**
     * Each registration passes an empty dependency array, so none of the three depends on another.
     */
    public static void registerAll() {
        //register WaterfallApiImpl
        registerSpi(
                "com.ralsadex.waterfall.overseas.WaterfallApi",
                "com.ralsadex.waterfall.overseas:waterfall",
                "com.ralsadex.waterfall.overseas.WaterfallApiImpl",
                "com.ralsadex.waterfall.overseas.WaterfallApiImpl",
                new String[]{}
        );

        //register MessageApiImpl
        registerSpi(
                "com.ralsadex.waterfall.message.MessageApi",
                "com.ralsadex.waterfall.message:message",
                "com.ralsadex.waterfall.message.MessageApiImpl",
                "com.ralsadex.waterfall.message.MessageApiImpl",
                new String[]{}
        );

        //register middleware
        registerSpi(
                "com.ralsadex.waterfall.overseas.middleware.MiddlewareApi",
                "com.ralsadex.waterfall.overseas.middleware:middleware",
                "com.ralsadex.waterfall.overseas.middleware.MiddlewareApiImpl",
                "com.ralsadex.waterfall.overseas.middleware.MiddlewareApiImpl",
                new String[]{}
        );
    }
}
