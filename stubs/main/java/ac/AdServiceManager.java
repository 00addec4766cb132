/*
 * The home ad service the ad loader holds (stand-in side: see bc.AdServiceManagerImpl).
 */
package ac;

public interface AdServiceManager {
}
