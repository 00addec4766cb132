/*
 * Stand-in for the service table of the TV platform's IPC library (lib.tcl.ttvs.ipc): the services
 * registered in this process by path.
 */
package lib.tcl.ttvs.ipc.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry {
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    public static void remove(String servicePath) {
        SERVICES.remove(servicePath);
    }
}
