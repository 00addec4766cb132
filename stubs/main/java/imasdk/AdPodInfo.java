package imasdk;

/**
 * The pod (ad break) an ad belongs to (video ad SDK stand-in).
 */
public interface AdPodInfo {
}
