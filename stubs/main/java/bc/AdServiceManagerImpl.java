/*
 * Stand-in for the home ad service (ad services are not rebuilt here): it has no ad view finder
 * for any page, since no ad fills the home blocks.
 */
package bc;

import ac.AdServiceManager;
import ac.AdViewFinder;

public final class AdServiceManagerImpl implements AdServiceManager {

    public AdViewFinder getAdViewFinder(Object page) {
        return null;
    }
}
