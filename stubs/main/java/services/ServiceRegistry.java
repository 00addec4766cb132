package services;

import launcher.AdLauncher;
import util.ActivityStarter;

/**
 * The services the ad overlay opens activities with.
 */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final ActivityStarter activityStarter = new ActivityStarter();
    public final AdLauncher adLauncher = new AdLauncher();

    private ServiceRegistry() {
    }
}
